/*
 * Click handler for the Agree button. It logs an analytics event, sets a MainActivity flag, then
 * opens the system accessibility settings.
 */
package app.galveria

import android.app.Activity
import android.content.Intent
import app.analytics.Analytics
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity

class OpenAccessibilitySettingsClick(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "AccessibilityPermissionPageHome", "accessibility_button")
        // The flag is set before startActivity, so it is already true when the settings screen
        // opens.
        MainActivity.sNetworkReceiverRegistered = true
        activity.startActivity(Intent().setAction("android.settings.ACCESSIBILITY_SETTINGS"))
    }
}
