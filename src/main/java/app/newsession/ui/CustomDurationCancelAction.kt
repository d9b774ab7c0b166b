/*
 * Handles cancelling the custom duration dialog: it logs which fields held text, then logs a
 * cancel event, hides the dialog and calls the view model's selectFirstDropDownItem with null.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.Analytics
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain no-argument callback is
 * expected.
 */
class CustomDurationCancelAction(
    private val hoursInputText: MutableState<TextFieldValue>,
    private val minutesInputText: MutableState<TextFieldValue>,
    private val showCustomDurationDialog: MutableState<Boolean>,
    private val newSessionPageViewModel: NewSessionPageViewModel
): () -> Unit {
    override fun invoke() {
        logDurationEntries(hoursInputText, minutesInputText)
        Analytics.logEvent(
            "SessionPage",
            "CustomDurationDialog",
            "cancel"
        )
        showCustomDurationDialog.value = false
        newSessionPageViewModel.selectFirstDropDownItem(null)
    }
}
