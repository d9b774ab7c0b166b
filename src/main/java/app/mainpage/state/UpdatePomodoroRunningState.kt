/*
 * A reducer that copies the page state with isPomodoroSessionRunning taken from SessionHolder at
 * run time, reused through one companion instance.
 */
package app.mainpage.state

import app.session.SessionHolder
import kotlin.jvm.internal.Lambda

class UpdatePomodoroRunningState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(isPomodoroSessionRunning = SessionHolder.isPomodoroSessionRunning())
    }

    companion object {
        val instance = UpdatePomodoroRunningState()
    }
}
