package app.userinfo

import app.nav.Destination
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.features.landingPage.data.BottomNavItemDataModel

/**
 * The landing page's bottom navigation: its items and the tab shown, Home at first.
 */
data class LandingPageState(
    val navItemList: Async<List<BottomNavItemDataModel>> = Uninitialized,
    val selectedNavItem: Destination = Destination.HOME
) : MavericksState
