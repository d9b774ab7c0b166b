/*
 * Cancel handler for the custom activity dialog. It first logs activity_entered if any text was
 * typed, then logs cancel under the page name for the session type, hides the dialog and calls
 * selectFirstDropDownItem with null. Dismissing the dialog by back navigation runs the same steps,
 * with back_navigation as the event.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.Analytics
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class CustomActivityCancelAction(
    private val activityState: MutableState<TextFieldValue>,
    private val sessionType: SessionType,
    private val showCustomActivityDialog: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel
) : () -> Unit {
    override fun invoke() {
        trackActivityEntered(activityState, sessionType)
        if (sessionType == SessionType.DTOX_SESSION) {
            Analytics.logEvent(
                "SessionPage",
                "CustomActivityDialog",
                "cancel"
            )
        } else {
            Analytics.logEvent(
                "PomodoroSessionPage",
                "CustomActivityDialog",
                "cancel"
            )
        }
        showCustomActivityDialog.value = false
        viewModel.selectFirstDropDownItem(null)
    }
}
