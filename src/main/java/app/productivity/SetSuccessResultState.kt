/*
 * Reducer that stores the given Async result as selectedActivity without checking that it is a
 * success; its body matches SetExecuteResultState.
 */
package app.productivity

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

object SetSuccessResultState : (ProductivityOnPageState, Async<NewSessionDropDownItemDataModel?>) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState, result: Async<NewSessionDropDownItemDataModel?>) =
        state.copy(selectedActivity = result)
}
