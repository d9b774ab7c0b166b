/*
 * Shows a setup screen that loops an instruction video above a button that opens the system
 * security app's per-app permission editor for this package. The launcher's result is not read;
 * when the user returns, isPermissionMissing() is checked again, and the screen either logs
 * success and calls permissionGiven or logs a cancel and shows a retry toast. The static pieces
 * come from PermissionPageItems and are laid out in a LazyColumn in a fixed top-to-bottom order.
 * The launcher is registered during composition, so it exists before the button can call launch.
 */
package app.permission.page

import app.analytics.Analytics
import app.detox.ui.ActionButton
import app.permissions.isPermissionMissing
import app.res2.StringIds
import app.theme.AppColors
import app.toast.Toaster
import ui.videoplayer.VideoPlayerScreen
import ui.videoplayer.rememberVideoPlayerState
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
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
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import androidx.activity.compose.rememberLauncherForActivityResult

@Composable
fun MiAllPermissionPageHome(permissionGiven: () -> Unit) {
    // The cast requires this composable to be hosted directly by an Activity; any other context
    // makes it throw when it first composes.
    val context = LocalContext.current as Activity
    // The ActivityResult is ignored. Permission state is checked directly instead, so returning
    // with a success code but without the grant still takes the failure branch.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        if (isPermissionMissing()) {
            Analytics.logEvent("AppSetup", "MiAllPermissionPageHome", "permission_cancel")
            Toaster.show(StringIds.something_went_wrong_try_again)

        } else {
            Analytics.logEvent("AppSetup", "MiAllPermissionPageHome", "permission_success")
            permissionGiven()
        }
    }

    val playerState = rememberVideoPlayerState()
    // The Unit key runs this block once while the screen stays in composition, so recompositions
    // do not reset the media item or restart playback.
    LaunchedEffect(Unit) {
        playerState.player.setMediaItem(
            MediaItem.fromUri("asset:///instructions_mi.mp4")
        )
        // prepare() must come before playback can start. playWhenReady = true then starts the
        // clip once it is ready.
        playerState.player.prepare()
        playerState.player.playWhenReady = true
        // REPEAT_MODE_ONE loops the single clip for as long as the screen is shown.
        playerState.player.repeatMode = Player.REPEAT_MODE_ONE
    }

    Box(modifier = Modifier.background(Color.White, RectangleShape).fillMaxSize()) {
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            item(content = PermissionPageItems.topSpacerItem)

            // After 24dp of padding on each side, aspectRatio(1f) makes the frame's height equal
            // its remaining width, so the video sits in a square with a 2dp border.
            item(content = {
                Box(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .border(2.dp, AppColors.frameBorder, RoundedCornerShape(0.dp))
                ) {
                    // With no thumbnail URL, the empty placeholderItem is the only content the
                    // player gets besides the video.
                    VideoPlayerScreen(
                        modifier =
                            Modifier.background(Color.White, RectangleShape).fillMaxWidth(),
                        playerState = playerState,
                        thumbnailUrl = null,
                        itemContent = PermissionPageItems.placeholderItem
                    )
                }
            })
            item(content = PermissionPageItems.spacer48Item)

            item(content = PermissionPageItems.permissionsTextItem)

            item(content = PermissionPageItems.spacer8Item)

            item(content = PermissionPageItems.accessibilityTextItem)
            item(content = PermissionPageItems.spacer32Item)
            item(content = {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp)) {
                    // The click logs first, then launches an explicit intent naming the editor
                    // activity by class, with this app's package name as the extra so the editor
                    // opens on this app. The toast is raised right after launch, so it appears
                    // while the editor is in front.
                    ActionButton(
                        text = stringResource(StringIds.mi_all_premission_page_button),
                        onClick = {
                            Analytics.logEvent("AppSetup", "MiAllPermissionPageHome", "permission_button")
                            //open all permission for xiomi phone
                            val intent = Intent()
                            intent.setAction("miui.intent.action.APP_PERM_EDITOR")
                            intent.setClassName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity"
                            )
                            intent.putExtra(
                                "extra_pkgname",
                                DToxApplication.AppContextProvider.getAppContext().packageName
                            )
                            launcher.launch(intent)
                            Toaster.show(StringIds.plz_allow_all_permission)
                        }
                    )
                }
            })
            // Mirrors the 100dp top spacer so the last item can scroll clear of the bottom edge.
            item(content = PermissionPageItems.bottomSpacerItem)
        }
    }
}
