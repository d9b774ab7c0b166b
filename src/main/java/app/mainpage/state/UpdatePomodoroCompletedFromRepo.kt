/*
 * A reducer that copies the page state with isPomodoroSessionCompleted taken from SessionHolder at
 * run time, reused through one companion instance.
 */
package app.mainpage.state

import app.session.SessionHolder
import kotlin.jvm.internal.Lambda

class UpdatePomodoroCompletedFromRepo : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(isPomodoroSessionCompleted = SessionHolder.isPomodoroSessionCompleted())
    }

    companion object {
        val instance = UpdatePomodoroCompletedFromRepo()
    }
}
