/*
 * Acts as a no-argument callback that closes the DND permission page by logging a back event and
 * then clearing the view model's page flag.
 */
package features.dndpermission

import app.analytics.Analytics
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

/**
 * Kind 0 leaves the DND permission page; no other kind is used.
 */
class DndPermissionBackHandler(
  val kind: Int,
  val sessionType: SessionType,
  val viewModel: MainActivityPageViewModel
) : Function0<Unit> {
  override fun invoke(): Unit = when (kind) {
    0 -> {
      // Any session type other than DTOX_SESSION is logged under the pomodoro page name.
      if (sessionType == SessionType.DTOX_SESSION) {
        Analytics.logEvent("SessionPage", "DndPermissionPageHome", "back")
      }
      else {
        Analytics.logEvent(
          "PomodoroSessionPage",
          "DndPermissionPageHome",
          "back"
        )
      }
      viewModel.updateNeedDndPermissionPage(false)
      Unit
    }
    else -> Unit
  }
}
