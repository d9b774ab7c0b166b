package features.dndpermission

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import ui.videoplayer.VideoPlayerState

class DndPermissionLazyContent(
  val sessionType: SessionType,
  val viewModel: MainActivityPageViewModel,
  val content: VideoPlayerState,
  val dndAccessLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function1<LazyListScope, Unit> {
  /**
   * Call order sets the top-to-bottom order: close button, video, then the turn-on button near the
   * end. Items have null keys, so Compose tracks them by position.
   */
  override fun invoke(scope: LazyListScope) {
    scope.item(null, null, AppColors.themeTone01)
    scope.item(null, null, DndPermissionCloseItem(sessionType, viewModel))
    scope.item(null, null, AppColors.themeTone10)
    scope.item(null, null, DndPermissionContentItem(content))
    scope.item(null, null, AppColors.themeTone12)
    scope.item(null, null, AppColors.themeTone14)
    scope.item(null, null, AppColors.purpleGradient)
    scope.item(null, null, AppColors.blueGradient)
    scope.item(null, null, AppColors.themeTone08)
    scope.item(null, null, TurnOnButtonItem(sessionType, dndAccessLauncher))
    scope.item(null, null, AppColors.themeTone09)
  }
}
