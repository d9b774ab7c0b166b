/*
 * A reducer that returns a copy of the page state with isPomodoroSessionRunning set to false,
 * reused through its single companion instance.
 */
package app.mainpage.state

import kotlin.jvm.internal.Lambda

class ClearSessionRunningState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(isPomodoroSessionRunning = false)
    }

    companion object {
        val instance = ClearSessionRunningState()
    }
}
