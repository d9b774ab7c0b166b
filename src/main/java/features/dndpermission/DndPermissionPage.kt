/*
 * Composes the DND permission screen. It gets the activity-scoped view model, registers a launcher
 * whose result goes to PolicyAccessResultHandler, hooks the system back button, starts the video
 * and shows the lazy content. The system back path repeats what the close icon's handler does: it
 * logs a back event and clears the view model's page flag. onBack is called only from the result
 * handler, once access is granted.
 */
package features.dndpermission

import app.analytics.Analytics
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.session.SessionType
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import ui.videoplayer.rememberVideoPlayerState

@Composable
fun DndPermissionScreen(
  sessionType: SessionType,
  onBack: Function0<Unit>
) {
  // The page must be hosted in an Activity.
  val activity = LocalContext.current as Activity
  // The view model is scoped to the activity, so this page shares the same instance as other pages
  // in that activity.
  val viewModel: MainActivityPageViewModel = mavericksActivityViewModel()
  val dndPermissionLauncher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult(),
    onResult = PolicyAccessResultHandler(sessionType, viewModel, onBack)
  )
  BackHandler(enabled = true) {
    if (sessionType == SessionType.DTOX_SESSION) {
      Analytics.logEvent("SessionPage", "DndPermissionPageHome", "back")
    } else {
      Analytics.logEvent("PomodoroSessionPage", "DndPermissionPageHome", "back")
    }
    viewModel.updateNeedDndPermissionPage(false)
  }
  val playerState = rememberVideoPlayerState()
  // The effect is keyed on Unit, so playback starts once when the screen enters composition and
  // not on every recomposition.
  LaunchedEffect(Unit) {
    playerState.play()
  }
  Box(
    modifier = Modifier.background(Color.Transparent, RectangleShape).fillMaxSize()
      .padding(horizontal = 16.dp, vertical = 0.dp)
  ) {
    // The 16 dp horizontal padding on the enclosing box narrows every list item, including the
    // square video.
    LazyColumn(
      horizontalAlignment = Alignment.CenterHorizontally,
      content = DndPermissionLazyContent(sessionType, viewModel, playerState, dndPermissionLauncher)
    )
  }
}
