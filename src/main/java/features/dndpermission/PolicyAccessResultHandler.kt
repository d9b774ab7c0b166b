/*
 * Receives the result of the settings screen and decides by reading the system state, ignoring the
 * ActivityResult. If notification policy access is still not granted, it logs turn_on_fail and
 * shows an error toast, leaving the page open. Otherwise it logs turn_on_success, shows a success
 * toast, clears the page flag and calls onBack.
 */
package features.dndpermission

import app.analytics.Analytics
import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import app.toast.Toaster

class PolicyAccessResultHandler(
  val sessionType: SessionType,
  val viewModel: MainActivityPageViewModel,
  val onBack: Function0<Unit>
) : Function1<ActivityResult, Unit> {
  override fun invoke(result: ActivityResult) {
    // The result code is never consulted, so a user who grants access and then backs out of
    // settings still takes the success path.
    if (!(DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted) {
      if (sessionType == SessionType.DTOX_SESSION) {
        Analytics.logEvent("SessionPage", "DndPermissionPageHome", "turn_on_fail")
      }
      else {
        Analytics.logEvent(
          "PomodoroSessionPage",
          "DndPermissionPageHome",
          "turn_on_fail"
        )
      }
      Toaster.show(R.string.something_went_wrong_try_again)
    }
    else {
      if (sessionType == SessionType.DTOX_SESSION) {
        Analytics.logEvent("SessionPage", "DndPermissionPageHome", "turn_on_success")
      }
      else {
        Analytics.logEvent(
          "PomodoroSessionPage",
          "DndPermissionPageHome",
          "turn_on_success"
        )
      }
      Toaster.show(R.string.success)
      // Unlike the two back paths, success both clears the flag and calls onBack.
      viewModel.updateNeedDndPermissionPage(false)
      onBack()
    }
  }
}
