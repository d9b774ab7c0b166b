/*
 * Shows a full-window dialog whose visible part is a bottom-anchored sheet with rounded top
 * corners, hosting WhiteListDialogContent. The caller's MutableState flag controls it: nothing is
 * drawn while the flag is false. Dismissing logs an analytics event tagged by session type and
 * then clears the flag.
 */
package app.newsession.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analytics.Analytics
import app.detox.ui.KeyboardState
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

@Composable
fun showWhiteListAppDialog(
    showWhiteListAppDialog: MutableState<Boolean>,
    isKeyboardOpen: KeyboardState,
    viewModel: NewSessionPageViewModel,
    whiteListApps: List<WhiteListAppItem>?,
    sessionType: SessionType
) {
    // Returning early takes the dialog out of composition, so the remembered search text below is
    // discarded and starts empty the next time the dialog opens.
    if (!showWhiteListAppDialog.value) return
    val appSearchText = remember { mutableStateOf(TextFieldValue("")) }
    // Keyed on sessionType and the flag holder, so the lambda is rebuilt when either changes and
    // never logs under a stale session type.
    val onDismissRequest = remember(sessionType, showWhiteListAppDialog) {
        {
            if (sessionType == SessionType.DTOX_SESSION) {
                Analytics.logEvent(
                    "SessionPage",
                    "SelectWhiteListAppDialog",
                    "back_navigation"
                )
            } else {
                Analytics.logEvent(
                    "PomodoroSessionPage",
                    "SelectWhiteListAppDialog",
                    "back_navigation"
                )
            }
            // Clearing the flag recomposes this function, and the early return then removes the
            // Dialog.
            showWhiteListAppDialog.value = false
        }
    }
    // Turning off the platform default width lets the Box fill the window instead of a centered,
    // width-limited dialog.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // BottomCenter overrides the Box's Center alignment for this child, so the sheet rests
            // on the bottom edge.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                elevation = 8.dp
            ) {
                // Receives the same flag, so the content can close the dialog itself.
                WhiteListDialogContent(
                    appSearchText = appSearchText,
                    whiteListApps = whiteListApps,
                    newSessionPageViewModel = viewModel,
                    sessionType = sessionType,
                    showWhiteListDialog = showWhiteListAppDialog,
                    isKeyboardOpen = isKeyboardOpen
                )
            }
        }
    }
}
