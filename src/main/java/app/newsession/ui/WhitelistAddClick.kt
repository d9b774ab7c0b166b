/*
 * Sets the optional flag to true and logs a whitelist_add event. A null flag skips the write but
 * still logs the event.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import app.analytics.Analytics

class WhitelistAddClick(private val selectedState: MutableState<Boolean>?) : () -> Unit {
    override fun invoke() {
        selectedState?.value = true
        Analytics.logEvent(
            "PomodoroSessionPage",
            "NewPomodoroSessionPageHome",
            "whitelist_add"
        )
    }
}
