/*
 * Handles back navigation from the intro purchase page: logs a back_navigation event filed under
 * HomePage when fromHome is true, AppSetup otherwise, then sends SetTryPremiumState to the view
 * model.
 */
package app.premium.ui

import app.analytics.Analytics
import app.mainpage.state.SetTryPremiumState
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

internal class BackNavigationAction(
    private val fromHome: Boolean,
    private val viewModel: MainActivityPageViewModel,
) : () -> Unit {
    override fun invoke() {
        if (fromHome) {
            Analytics.logEvent("HomePage", "IntroPurchasePageHome", "back_navigation")
        } else {
            Analytics.logEvent("AppSetup", "IntroPurchasePageHome", "back_navigation")
        }
        viewModel.onAction(SetTryPremiumState())
    }
}
