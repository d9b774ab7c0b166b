/*
 * Click action for the turn-on button. It logs a turn_on event under the page name that matches
 * the session type, then opens the system screen for notification policy access.
 */
package features.dndpermission

import app.analytics.Analytics
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.session.SessionType

class OpenPolicySettingsAction(
  val sessionType: SessionType,
  val dndAccessLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function0<Unit> {
  override fun invoke() {
    if (sessionType == SessionType.DTOX_SESSION) {
      Analytics.logEvent("SessionPage", "DndPermissionPageHome", "turn_on")
    }
    else {
      Analytics.logEvent(
        "PomodoroSessionPage",
        "DndPermissionPageHome",
        "turn_on"
      )
    }
    // The result of this launch goes to the launcher's registered callback, not back to this
    // method.
    dndAccessLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
  }
}
