/*
 * Builds the landing page's bottom navigation items. Each item pairs an icon, a destination and a
 * label read from string resources.
 */
package app.userinfo

import app.nav.Destination
import app.res2.ActivityIds
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.landingPage.data.BottomNavItemDataModel

/**
 * The landing page's bottom navigation items, in their order on the bar.
 */
class LandingPageRepository {
    /**
     * A new list is built on every call, with the labels read from the application context's
     * resources at that moment.
     */
    fun getLandingPageItems(): List<BottomNavItemDataModel> {
        val context = DToxApplication.AppContextProvider.getAppContext()
        // Home's icon comes from ActivityIds, while the other three come from R.drawable. Home
        // comes first, matching LandingPageState's default tab.
        return listOf(
            BottomNavItemDataModel(ActivityIds.landing_nav_item_home, Destination.HOME, context.getString(StringIds.landing_nav_item_home)),
            BottomNavItemDataModel(R.drawable.landing_nav_item_state, Destination.STATE, context.getString(StringIds.landing_nav_item_state)),
            BottomNavItemDataModel(R.drawable.landing_nav_item_premium, Destination.PREMIUM, context.getString(StringIds.landing_nav_item_premium)),
            BottomNavItemDataModel(R.drawable.landing_nav_item_settings, Destination.SETTING, context.getString(StringIds.landing_nav_item_settings))
        )
    }
}
