package app.mainpage.state

import app.session.SessionHolder
import kotlin.jvm.internal.Lambda

class UpdateSessionCompletedFromRepo : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        // Reads SessionHolder when the reducer runs, so the result reflects the stored session
        // then.
        return currentState.copy(isPomodoroSessionCompleted = SessionHolder.isPomodoroSessionCompleted())
    }

    companion object {
        val instance = UpdateSessionCompletedFromRepo()
    }
}
