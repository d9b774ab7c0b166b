/*
 * Handles the close button on the intro purchase page: logs a close event tagged HomePage when
 * fromHome is true, AppSetup otherwise, then dispatches SetTryPremiumState to the view model.
 */
package app.premium.ui

import app.analytics.Analytics
import app.mainpage.state.SetTryPremiumState
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

internal class CloseAction(
    private val fromHome: Boolean,
    private val viewModel: MainActivityPageViewModel,
) : () -> Unit {
    override fun invoke() {
        if (fromHome) {
            Analytics.logEvent("HomePage", "IntroPurchasePageHome", "close")
        } else {
            Analytics.logEvent("AppSetup", "IntroPurchasePageHome", "close")
        }
        viewModel.onAction(SetTryPremiumState())
    }
}
