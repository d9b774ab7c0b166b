/*
 * Both answers come straight from SessionHolder at each call, with nothing cached here.
 */
package app.dtox

import app.session.SessionHolder

/** Whether a detox session runs, or a Pomodoro series blocks apps, at this moment. */
object DtoxStatus {
    fun isDtoxing(): Boolean = SessionHolder.isDetoxSessionRunning()

    fun isBlocked(): Boolean = SessionHolder.isPomodoroSessionRunning()
}
