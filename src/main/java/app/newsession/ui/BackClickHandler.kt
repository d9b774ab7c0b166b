package app.newsession.ui

import analytics.EventLogger
import androidx.compose.runtime.MutableState

class BackClickHandler(
    val backClickState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent(
            "PomodoroSessionPage",
            "NewPomodoroSessionPageHome",
            "back_button"
        )
        // The tap is logged first; nothing here resets backClickState afterwards.
        backClickState.value = true
    }
}
