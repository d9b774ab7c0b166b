/*
 * Reducer that stores an Async activity lookup result as selectedActivity unchanged, whatever
 * Async state it is in; its body matches SetSuccessResultState.
 */
package app.productivity

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

object SetExecuteResultState : (ProductivityOnPageState, Async<NewSessionDropDownItemDataModel?>) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState, result: Async<NewSessionDropDownItemDataModel?>) =
        state.copy(selectedActivity = result)
}
