/*
 * Handles a tap on an app in the whitelist picker: it logs an analytics event, adds the chosen
 * item through AddWhiteListAppCoroutine off the main thread and closes the dialog. Because it is a
 * () -> Unit, it can be passed straight to onClick.
 */
package app.newsession.ui

import app.analytics.Analytics
import app.newsession.AddWhiteListAppCoroutine
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddWhiteListAppAction(
    private val sessionType: SessionType,
    private val viewModel: NewSessionPageViewModel,
    private val appItem: WhiteListAppItem,
    private val showWhiteListDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only DTOX_SESSION logs under SessionPage; every other session type logs under
        // PomodoroSessionPage.
        if (sessionType == SessionType.DTOX_SESSION) {
            Analytics.logEvent(
                "SessionPage",
                "SelectWhiteListAppDialog",
                "whitelist_add_app"
            )
        } else {
            Analytics.logEvent(
                "PomodoroSessionPage",
                "SelectWhiteListAppDialog",
                "whitelist_add_app"
            )
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AddWhiteListAppCoroutine(appItem, viewModel).run()
        }
        // launch returns at once, so the dialog closes before the coroutine finishes its work.
        showWhiteListDialog.value = false
    }
}
