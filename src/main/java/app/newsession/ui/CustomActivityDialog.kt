/*
 * Shows the custom activity dialog as a panel anchored to the bottom of the screen with rounded
 * top corners. The typed text lives in local state that CustomActivityDialogContent edits.
 * Dismissing the dialog logs the same events as cancelling, with back_navigation as the event
 * name. trackActivityEntered is shared by the dismiss, cancel and save paths, so each way of
 * closing logs activity_entered when text was typed.
 */
package app.newsession.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.detox.ui.KeyboardState
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

@Composable
fun ShowCustomActivityDialog(
    showCustomActivityDialog: MutableState<Boolean>,
    isKeyboardOpen: KeyboardState,
    newSessionPageViewModel: NewSessionPageViewModel,
    sessionType: SessionType
) {
    // Returning early takes the dialog and its remembered text out of composition, so each opening
    // starts with an empty field.
    if (!showCustomActivityDialog.value) return
    val activityState = remember { mutableStateOf(TextFieldValue("")) }
    Dialog(
        onDismissRequest = {
            trackActivityEntered(activityState, sessionType)
            if (sessionType == SessionType.DTOX_SESSION) {
                Analytics.logEvent(
                    "SessionPage",
                    "CustomActivityDialog",
                    "back_navigation"
                )
            } else {
                Analytics.logEvent(
                    "PomodoroSessionPage",
                    "CustomActivityDialog",
                    "back_navigation"
                )
            }
            showCustomActivityDialog.value = false
            newSessionPageViewModel.selectFirstDropDownItem(null)
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Filling the height lets the Surface below align to the bottom edge.
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            Surface(
                modifier = Modifier.align(Alignment.BottomCenter),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                elevation = 8.dp,
            ) {
                CustomActivityDialogContent(
                    inputText = activityState,
                    isKeyboardOpen = isKeyboardOpen,
                    sessionType = sessionType,
                    showCustomActivityDialog = showCustomActivityDialog,
                    newSessionPageViewModel = newSessionPageViewModel
                )
            }
        }
    }
}

/**
 * Each close path in the dialog code calls this before logging its own event.
 */
fun trackActivityEntered(
    activityState: MutableState<TextFieldValue>,
    sessionType: SessionType
) {
    // Checks the raw, untrimmed text, so whitespace-only input such as "  " still counts as
    // entered; the save path trims separately.
    if (activityState.value.text.isNotEmpty()) {
        if (sessionType == SessionType.DTOX_SESSION) {
            Analytics.logEvent(
                "SessionPage",
                "CustomActivityDialog",
                "activity_entered"
            )
        } else {
            Analytics.logEvent(
                "PomodoroSessionPage",
                "CustomActivityDialog",
                "activity_entered"
            )
        }
    }
}
