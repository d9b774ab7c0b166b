/*
 * Cancels the whitelist dialog: it logs a cancel event under a screen name chosen by session type,
 * hides the dialog and passes an empty query to the view model's app search.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class WhiteListCancelAction(
    private val sessionType: SessionType,
    private val showWhiteListDialog: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel,
) : () -> Unit {

    override fun invoke() {
        // Only DTOX_SESSION logs under SessionPage; every other session type logs under
        // PomodoroSessionPage.
        if (sessionType == SessionType.DTOX_SESSION){
            Analytics.logEvent(
                "SessionPage",
                "SelectWhiteListAppDialog",
                "whitelist_dialog_cancel"
            )
        }else{
            Analytics.logEvent(
                "PomodoroSessionPage",
                "SelectWhiteListAppDialog",
                "whitelist_dialog_cancel"
            )
        }
        showWhiteListDialog.value = false
        viewModel.searchWhiteListApps("")

    }
}
