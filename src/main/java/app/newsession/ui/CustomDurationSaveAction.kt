/*
 * Handles Save in the custom-duration dialog. It logs the entries and an analytics event, closes
 * the dialog, and converts the hour and minute text to milliseconds. If the result is non-zero it
 * is stored through the view model; if it is zero, a toast is shown and the duration is cleared.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.Analytics
import app.res2.StringIds
import app.newsession.ClearDurationUpdater
import app.newsession.SetCustomDurationUpdater
import app.toast.Toaster
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class CustomDurationSaveAction(val hoursState: MutableState<TextFieldValue>,
                               val minutesState: MutableState<TextFieldValue>,
                               val showDialogState: MutableState<Boolean>,
                               val viewModel: NewSessionPageViewModel) : () -> Unit {
    override fun invoke() {
        // Validate and save
        logDurationEntries(hoursState, minutesState)
        Analytics.logEvent("SessionPage", "CustomDurationDialog", "save")
        // The dialog closes before validation, so it closes even when the input is rejected.
        this.showDialogState.value = false
        val hours = hoursState.value.text
        val minutes = minutesState.value.text
        // Blank or non-numeric text counts as 0. For example, "1" and "30" give 3 600 000 + 1 800
        // 000 = 5 400 000 ms.
        val hrs = hours.toIntOrNull() ?: 0
        val mins = minutes.toIntOrNull() ?: 0
        val durationMillis = (hrs.toString().toDouble() * 60 * 60 * 1000).toLong() +
                (mins.toString().toDouble() * 60 * 1000).toLong()
        // Zero means both fields were blank, zero or unparseable. A toast is shown and the chosen
        // duration is cleared instead of saving.
        if (durationMillis == 0L) {
            Toaster.show(StringIds.enter_valid_duration)
            this.viewModel.updateState(ClearDurationUpdater)
        } else {
            this.viewModel.runAction(SetCustomDurationUpdater(durationMillis, this.viewModel))
        }
    }
}
