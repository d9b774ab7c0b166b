package app.mainpage.state

import app.session.SessionHolder
import kotlin.jvm.internal.Lambda

class UpdateSessionCompletedFromRepo : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        // Reads SessionHolder when the reducer runs, so the result reflects the stored session
        // then: a stored detox session is completed from its endTime on.
        return currentState.copy(isSessionCompleted = SessionHolder.activeSessionData()
            ?.let { System.currentTimeMillis() >= it.endTime } ?: false)
    }

    companion object {
        val instance = UpdateSessionCompletedFromRepo()
    }
}
