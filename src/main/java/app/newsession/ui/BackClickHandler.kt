/*
 * A no-argument callback that logs a back-button analytics event, then sets the shared back-click
 * flag to true.
 */
package app.newsession.ui

import app.analytics.Analytics
import androidx.compose.runtime.MutableState

class BackClickHandler(
    val backClickState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent(
            "PomodoroSessionPage",
            "NewPomodoroSessionPageHome",
            "back_button"
        )
        backClickState.value = true
    }
}
