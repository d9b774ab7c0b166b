/*
 * Reducer that copies MainActivityPageState with a fresh pomodoro-completed flag read from
 * SessionHolder. Because that flag is read at each run, calling it later on the same input can
 * give a different result.
 */
package app.mainpage.state

import app.session.SessionHolder
import kotlin.jvm.internal.Lambda

class UpdatePomodoroCompletedState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    /**
     * Only isPomodoroSessionCompleted changes; its value is read from SessionHolder when the
     * reducer runs.
     */
    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(
            isPomodoroSessionCompleted = SessionHolder.isPomodoroSessionCompleted()
        )
    }

    companion object {
        /**
         * The reducer is stateless, so one shared instance serves every call.
         */
        val instance = UpdatePomodoroCompletedState()
    }
}
