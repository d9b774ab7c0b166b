/*
 * Save handler for the custom activity dialog. After logging, it hides the dialog and then either
 * selects the typed activity or clears it.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.Analytics
import app.res2.StringIds
import app.newsession.ClearActivityUpdater
import app.newsession.SelectActivityByNameUpdater
import app.session.SessionType
import app.toast.Toaster
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class CustomActivitySaveAction(
    private val activityState: MutableState<TextFieldValue>,
    private val sessionType: SessionType,
    private val showCustomActivityDialog: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel
) : () -> Unit {
    override fun invoke() {
        trackActivityEntered(activityState, sessionType)
        if (sessionType == SessionType.DTOX_SESSION) {
            Analytics.logEvent("SessionPage", "CustomActivityDialog", "save")
        } else {
            Analytics.logEvent("PomodoroSessionPage", "CustomActivityDialog", "save")
        }
        // The dialog is hidden before validation, so an invalid entry closes it too.
        showCustomActivityDialog.value = false
        val activity = activityState.value.text
        // trim with it <= ' ' strips spaces and control characters from both ends. So "
        // Reading\n" becomes "Reading", while "   " becomes empty, shows the enter_valid_activity
        // toast and clears the activity through ClearActivityUpdater.
        if (activity.trim { it <= ' ' }.isEmpty()) {
            Toaster.show(StringIds.enter_valid_activity)
            viewModel.updateState(ClearActivityUpdater)
        } else {
            viewModel.runAction(SelectActivityByNameUpdater(viewModel, activity.trim { it <= ' ' }))
        }
    }
}
