/*
 * Title bar close action that clears the shared visibility flag and logs a back event.
 */
package app.accountpage

import androidx.compose.runtime.MutableState
import app.analytics.Analytics

class BackClickAction(private val isVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isVisible.value = false
        Analytics.logEvent("Settings", "AccountPageHome", "back")
    }
}
