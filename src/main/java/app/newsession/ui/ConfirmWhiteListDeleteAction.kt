/*
 * Removes the currently selected whitelist app through the view model, then replaces the selection
 * with a new default item.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class ConfirmWhiteListDeleteAction(val selectedAppState: MutableState<WhiteListAppItem>,
                                   val viewModel: NewSessionPageViewModel) : () -> Unit {
    override fun invoke() {
        val app = selectedAppState.value
        viewModel.removeWhiteListApp(app)
        // The reset comes after the removal so the view model receives the selected item, not the
        // default one.
        selectedAppState.value = WhiteListAppItem()
    }
}
