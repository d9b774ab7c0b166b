/*
 * Logs the accessibility-button analytics event, sets MainActivity.sNetworkReceiverRegistered,
 * then starts the system accessibility settings from the stored activity. These are the same steps
 * as the lambda in AccessibilityClickableModifier.
 */
package app.accessibility2

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity

public class AccessibilitySettingsAction(
    val activity: Activity
) : () -> Unit {

    override fun invoke() {
        Analytics.logEvent("AppSetup", "AccessibilityPermissionPageHome", "accessibility_button")

        MainActivity.sNetworkReceiverRegistered = true
        val intent = Intent()
        intent.action = Settings.ACTION_ACCESSIBILITY_SETTINGS
        activity.startActivity(intent)
    }
}
