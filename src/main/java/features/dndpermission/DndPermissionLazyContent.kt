/*
 * Lays out the DND permission page as one column of lazy-list items: a close bar, the video, a
 * bold title, a description and a turn-on button, with fixed spacers between them. The class is
 * passed as the LazyColumn content lambda, so invoke runs against the list's scope. The two
 * private helpers build the spacer and text items that invoke adds.
 */
package features.dndpermission

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.R
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import ui.videoplayer.VideoPlayerState

class DndPermissionLazyContent(
  val sessionType: SessionType,
  val viewModel: MainActivityPageViewModel,
  val playerState: VideoPlayerState,
  val dndAccessLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function1<LazyListScope, Unit> {
  /**
   * Each item is added with a null key and a null content type, so items are identified only by
   * position. The call order here is the on-screen order, from top to bottom.
   */
  override fun invoke(scope: LazyListScope) {
    scope.item(null, null, dndSpacer(16))
    scope.item(null, null, DndPermissionCloseItem(sessionType, viewModel))
    scope.item(null, null, dndSpacer(16))
    scope.item(null, null, DndPermissionContentItem(playerState))
    scope.item(null, null, dndSpacer(24))
    // The title uses 20 sp bold and the description below it uses 16 sp medium. Both override the
    // size and weight of the h5 style.
    scope.item(null, null, dndText(R.string.do_not_disturb, 20, FontWeight.Bold))
    scope.item(null, null, dndSpacer(8))
    scope.item(null, null, dndText(R.string.please_provide_dnd_permission_toast, 16, FontWeight.Medium))
    scope.item(null, null, dndSpacer(24))
    // The button gets the launcher created by the page, so the settings result comes back to that
    // page's result handler.
    scope.item(null, null, TurnOnButtonItem(sessionType, dndAccessLauncher))
    scope.item(null, null, dndSpacer(24))
  }
}

/** A blank gap of [height] dp between the page's items. */
private fun dndSpacer(height: Int): @Composable LazyItemScope.() -> Unit = {
  Spacer(modifier = Modifier.height(height.dp))
}

/** One centred line of the page's text: its title or its description. */
private fun dndText(@StringRes textId: Int, size: Int, weight: FontWeight): @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(textId),
    modifier = Modifier.fillMaxWidth(),
    color = AppColors.themeTone01,
    style = MaterialTheme.typography.h5.copy(fontSize = size.sp, fontWeight = weight, textAlign = TextAlign.Center)
  )
}
