/*
 * Backs out of the premium screen: a floating overlay is logged as cancelled and closed through
 * the main view model, otherwise the bottom navigation returns to home.
 */
package app.premium

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.mainpage.state.SetFloatingPremiumState
import app.nav.Destination
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

fun cancelNavigationAction(isFloating: MutableState<Boolean>, mainViewModel: MainActivityPageViewModel) {
    if (isFloating.value == true)  {
        Analytics.logEvent("PremiumPurchase",
            "PremiumPageHome", "cancel_navigation")
        mainViewModel.onAction(SetFloatingPremiumState(false))
    } else {
        mainViewModel.setBottomNavIdentifier(Destination.HOME)
    }
}
