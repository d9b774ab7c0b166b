/*
 * Click handler that logs a stop_session analytics event and then sets showStopAlert to true, so
 * composables reading that state recompose.
 */
package app.productivity.ui

import app.analytics.Analytics
import androidx.compose.runtime.MutableState

class StopSessionAction(
    private val showStopAlert: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        Analytics.logEvent(
            "ProductivityOnPage",
            "ProductivityOnPage",
            "stop_session"
        )

        showStopAlert.value = true
    }
}
