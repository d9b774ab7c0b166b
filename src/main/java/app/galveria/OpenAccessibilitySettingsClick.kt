package app.galveria

import android.app.Activity
import android.content.Intent
import app.analytics.Analytics

class OpenAccessibilitySettingsClick(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "AccessibilityPermissionPageHome", "accessibility_button")
        // Implicit intent with the system accessibility settings action, which the system resolves
        // to its settings screen.
        activity.startActivity(Intent().setAction("android.settings.ACCESSIBILITY_SETTINGS"))
    }
}
