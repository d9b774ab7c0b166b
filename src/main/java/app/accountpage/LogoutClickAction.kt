/*
 * Click handler for a settings row that only reacts to the logout row: it logs the tap, then
 * either shows a toast or raises the sign-out confirmation.
 */
package app.accountpage

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import settings.SettingsIdentifier
import app.toast.Toaster
import app.dtox.DtoxStatus
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

class LogoutClickAction(
    private val settingsModel: SettingsPageDataModel,
    private val isAlertVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (settingsModel.identifiers == SettingsIdentifier.LOGOUT) {
            Analytics.logEvent("Settings", "AccountPageHome", "logout_card")
            // Sign-out is refused while detoxing or blocked, and otherwise the shared flag opens
            // the confirmation dialog.
            if (DtoxStatus.isDtoxing() || DtoxStatus.isBlocked()) {
                Toaster.show(R.string.cant_signout_while_dtoxing)
            } else {
                isAlertVisible.value = true
            }
        }
    }
}
