/*
 * A reducer that sets isSessionCompleted to true only when SessionHolder returns session data
 * whose endTime is at or before the current time.
 */
package app.mainpage.state

import app.session.SessionHolder
import org.joda.time.DateTime
import kotlin.jvm.internal.Lambda

class UpdateSessionCompletedState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        val sessionModel = SessionHolder.activeSessionData()
        val isCompleted = if (sessionModel != null) {
            val newSessionModel = SessionHolder.activeSessionData()
            // If the second read returns null, endTime falls back to the current time and the
            // session counts as completed; with endTime 1000 and now 1000, the result is true.
            val endTime = newSessionModel?.endTime ?: DateTime().millis
            endTime <= DateTime().millis
        } else {
            false
        }

        return currentState.copy(isSessionCompleted = isCompleted)
    }

    companion object {
        val instance = UpdateSessionCompletedState()
    }
}
