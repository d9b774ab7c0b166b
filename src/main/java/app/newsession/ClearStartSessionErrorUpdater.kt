/*
 * Singleton reducer; Uninitialized is the Async value before any request, so the field looks as
 * though it was never set.
 */
package app.newsession

import com.airbnb.mvrx.Uninitialized

/**
 * Clears any earlier start-session error by returning it to Uninitialized.
 */
object ClearStartSessionErrorUpdater: Function1<NewSessionPageState, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState): NewSessionPageState {
        return state.copy(startSessionErrorMessage = Uninitialized)
    }
}
