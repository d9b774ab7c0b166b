/*
 * Stores a new async result for the selected whitelist apps in a copy of the state. Loading,
 * success and failure results therefore all land in the same field.
 */
package app.sessioncompleted

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

object SetSelectedWhiteListAppsReducer :
    (SessionCompletedPageState, Async<List<WhiteListAppItem>>) -> SessionCompletedPageState {
    override fun invoke(
        currentState: SessionCompletedPageState, newStateResult: Async<List<WhiteListAppItem>>
    ): SessionCompletedPageState {
       return currentState.copy(selectedWhiteListApps = newStateResult)
    }

}
