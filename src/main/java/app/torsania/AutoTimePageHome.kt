/*
 * Shows the setup screen that asks the user to turn on automatic date and time. The screen has a
 * looping instructions video, a title, a description and a Turn on button. The button opens the
 * system Date settings through an activity-result launcher. When the user comes back, the callback
 * reads Settings.Global.AUTO_TIME itself, logs success or failure, and calls permissionGiven only
 * when the setting is on. Every list item except the video and the button comes from
 * AutoTimePageItems, whose lambdas are called with each item's LazyItemScope as receiver.
 */
package app.torsania

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.detox.ui.ActionButton
import app.theme.AppColors
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import common.R as CommonR
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import app.analytics.Analytics
import ui.videoplayer.VideoPlayerScreen
import ui.videoplayer.rememberVideoPlayerState
import app.toast.Toaster

/**
 * permissionGiven is called from the launcher's result callback, never during composition, so the
 * caller can move on from this screen there.
 */
@Composable
fun AutoTimePageHome(permissionGiven: () -> Unit) {
    val context = LocalContext.current
    // Throws ClassCastException if this is composed with a context that is not an Activity.
    val activity = (context as Activity)
    // The launcher is registered during composition, before any click can launch it, and
    // rememberLauncherForActivityResult keeps the same registration across recompositions. The
    // callback never reads result. It decides from the live AUTO_TIME value, read through the
    // application context's content resolver, with 0 as the default when the setting is absent.
    val intentLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            val isAutoTimeEnabled = Settings.Global.getInt(
                DToxApplication.AppContextProvider.getAppContext().contentResolver,
                Settings.Global.AUTO_TIME,
                0
            ) != 0
            // Any nonzero value counts as on. For example, 1 takes the else branch, while 0 or a
            // missing setting shows the failure toast.
            if (isAutoTimeEnabled.not()) {
                Analytics.logEvent(
                    "AppSetup",
                    "TorsaNiaPageHome",
                    "turn_on_fail"
                )
                // On failure permissionGiven is not called, so the user stays here and can tap
                // again.
                Toaster.show(CommonR.string.something_went_wrong_try_again)
            } else {
                Analytics.logEvent(
                    "AppSetup",
                    "TorsaNiaPageHome",
                    "turn_on_success"
                )
                // This runs only after the user is back from the settings screen with AUTO_TIME
                // on. What happens next is up to the caller.
                permissionGiven()
            }
        }

    // Video player state for instructions video
    val videoPlayerState = rememberVideoPlayerState()

    // Prepare video player when composable is first created
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when this enters composition, so recompositions never
        // reload or restart the video.
        videoPlayerState.player.apply {
            setMediaItem(MediaItem.fromUri("asset:///instructions_datetime.mp4"))
            // prepare is needed before anything can play. With playWhenReady set, playback starts
            // as soon as the player is ready.
            prepare()
            playWhenReady = true
            // The instructions clip replays on a loop until the screen leaves.
            repeatMode = Player.REPEAT_MODE_ONE // Loop the video
        }
    }

    // A full-size white box sits behind the list, so the page stays white below the last item.
    Box(
        modifier =
            Modifier
                .background(color = Color.White, shape = RectangleShape)
                .fillMaxSize(),
    ) {
        // Items appear top to bottom in this order. The spacers fix the gaps: 80dp above the
        // video, then 40, 8 and 32dp, and 100dp below the button.
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            item {
                // Each AutoTimePageItems lambda has a LazyItemScope receiver, so the item's own
                // scope is passed as this.
                AutoTimePageItems.spacer80Item(this)
            }

            item {
                // fillMaxWidth followed by aspectRatio(1f) makes the frame square: its height
                // equals the width left after the 24dp side padding. A 2dp border is drawn around
                // the video.
                Box(
                    modifier =
                        Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .border(width = 2.dp, color = AppColors.borderColor, shape = RoundedCornerShape(0.dp)),
                ) {
                    // The player drawn here is the one set up in the LaunchedEffect above. The
                    // content slot is given emptyContentItem, which draws nothing.
                    VideoPlayerScreen(
                        modifier = Modifier.background(color = Color.White, shape = RectangleShape).fillMaxWidth(),
                        playerState = videoPlayerState,
                        null,
                        itemContent = { AutoTimePageItems.emptyContentItem() },
                    )
                }
            }

            item {
                AutoTimePageItems.spacer40Item(this)
            }

            item {
                AutoTimePageItems.noAutoTimeTitleItem(this)
            }

            item {
                AutoTimePageItems.spacer8Item(this)
            }

            item {
                AutoTimePageItems.noAutoTimeDescItem(this)
            }

            item {
                AutoTimePageItems.spacer32Item(this)
            }

            item {
                // The wrapper spans the full width with 16dp side padding, so the button stretches
                // across nearly the whole page.
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    // The click is logged before the Date settings screen opens, and the hint
                    // message is shown while it launches.
                    ActionButton(
                        text = stringResource(CommonR.string.turn_on),
                        onClick = {
                            Analytics.logEvent(
                                "AppSetup",
                                "TorsaNiaPageHome",
                                "turn_on"
                            )
                            intentLauncher.launch(
                                Intent().apply { action = Settings.ACTION_DATE_SETTINGS }
                            )
                            Toaster.show(CommonR.string.no_auto_time_desc)
                        },
                    )
                }
            }

            item {
                AutoTimePageItems.spacer100Item(this)
            }
        }
    }
}
