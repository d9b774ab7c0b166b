package features.dndpermission

import app.analytics.Analytics
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

/**
 * Kind 0 leaves the DND permission page; no other kind is used.
 */
class DndPermissionBackHandler(
  val kind: Int,
  val target: Any,
  val payload: Any
) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> {
      // The cast throws ClassCastException unless target is a SessionType.
      if ((target as SessionType) == (SessionType.DTOX_SESSION)) {
        Analytics.logEvent("SessionPage", "DndPermissionPageHome", "back")
      }
      else {
        Analytics.logEvent(
          "PomodoroSessionPage",
          "DndPermissionPageHome",
          "back"
        )
      }
      (payload as MainActivityPageViewModel).updateNeedDndPermissionPage(false)
      Unit
    }
    else -> Unit
  }
}
