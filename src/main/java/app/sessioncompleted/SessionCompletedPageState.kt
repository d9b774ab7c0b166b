/*
 * Holds the Mavericks state for the session-completed page. It has two async results that start
 * Uninitialized and a pomodoro-failure flag that starts false.
 */
package app.sessioncompleted

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

data class SessionCompletedPageState(
  val startSessionErrorMessage: Async<String> = Uninitialized,
    val selectedWhiteListApps: Async<List<WhiteListAppItem>> = Uninitialized,
    val isPomodoroFailed:Boolean = false
): MavericksState
