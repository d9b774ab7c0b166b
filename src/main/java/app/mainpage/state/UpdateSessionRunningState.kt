/*
 * A reducer that copies the page state with isSessionRunning read from SessionHolder when it runs,
 * reused through one companion instance.
 */
package app.mainpage.state

import app.session.SessionHolder
import kotlin.jvm.internal.Lambda

class UpdateSessionRunningState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(isSessionRunning = SessionHolder.isDetoxSessionRunning())
    }

    companion object {
        val instance = UpdateSessionRunningState()
    }
}
