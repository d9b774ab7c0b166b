/*
 * Resets the start-session error in the page state to Uninitialized and leaves every other field
 * unchanged.
 */
package app.sessioncompleted

import com.airbnb.mvrx.Uninitialized

object ClearStartErrorReducer : (SessionCompletedPageState) -> SessionCompletedPageState {
    override fun invoke(currentState: SessionCompletedPageState): SessionCompletedPageState {
        return currentState.copy(startSessionErrorMessage = Uninitialized)
    }
}
