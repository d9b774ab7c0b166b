/*
 * Shows the custom duration entry as a bottom sheet inside a full-screen dialog while the shared
 * visibility flag is true. The dialog owns the hours and minutes text states. It hands them, with
 * the flag and view model, to CustomDurationDialogContent. Dismissing by back navigation follows
 * the same steps as CustomDurationCancelAction: it logs the entered fields and a back_navigation
 * event, clears the flag and calls selectFirstDropDownItem with null.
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
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

@Composable
fun CustomDurationDialog(
    showCustomDurationDialog: MutableState<Boolean>,
    isKeyboardOpen: KeyboardState,
    newSessionPageViewModel: NewSessionPageViewModel
) {

    // Returning before remember drops both text states whenever the flag is false, so each
    // reopening starts with empty fields.
    if (!showCustomDurationDialog.value) return
    val hoursInputText = remember {
        mutableStateOf(TextFieldValue(""))
    }
    val minutesInputText = remember {
        mutableStateOf(TextFieldValue(""))
    }
    // usePlatformDefaultWidth = false lets the Box fill the whole window, so the sheet can sit
    // against the bottom edge.
    Dialog(
        onDismissRequest = {
            logDurationEntries(hoursInputText, minutesInputText)
            Analytics.logEvent(
                "SessionPage",
                "CustomDurationDialog",
                "back_navigation"
            )
            showCustomDurationDialog.value = false
            newSessionPageViewModel.selectFirstDropDownItem(null)
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Sheet with rounded top corners
            Surface(
                modifier = Modifier.align(Alignment.BottomCenter),
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                elevation = 8.dp
            ) {
                // The content gets the same text states that logDurationEntries reads on dismiss,
                // so what it edits is what gets logged.
                CustomDurationDialogContent(
                    keyboardState = isKeyboardOpen,
                    hoursState = hoursInputText,
                    minutesState = minutesInputText,
                    showDialogState = showCustomDurationDialog,
                    viewModel = newSessionPageViewModel,
                    )
            }
        }
    }
}

/**
 * Logs one event per field that holds any text. With hours "2" and minutes empty, only
 * hours_entered is sent; two empty fields send nothing.
 */
fun logDurationEntries(
    hoursInputText: MutableState<TextFieldValue>,
    minutesInputText: MutableState<TextFieldValue>
) {
    // Any character counts as an entry here, including a single space.
    if (hoursInputText.value.text.isNotEmpty()) {
        Analytics.logEvent(
            "SessionPage",
            "CustomDurationDialog",
            "hours_entered"
        )
    }

    if (minutesInputText.value.text.isNotEmpty()) {
        Analytics.logEvent(
            "SessionPage",
            "CustomDurationDialog",
            "minute_entered"
        )
    }
}
