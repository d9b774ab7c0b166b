/*
 * Renders the screen for the selected bottom-navigation Destination and logs an analytics event
 * naming that tab each time the branch composes. The visibility flags are passed through to the
 * home and settings content. Each branch opens its own replaceable group, so switching tabs
 * replaces the previous screen's slots instead of reusing them.
 */
package app.landing.navigation

import app.analytics.Analytics
import app.accessibility2.HomePageContent
import logging.AppLogger
import app.nav.Destination
import app.premium.PremiumPageScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import settings.SettingsPageContent
import app.statspage.ui.StatsScreen

class BottomNavContent(
    val homeVisible: MutableState<Boolean>,
    val stateVisible: MutableState<Boolean>,
    val settingVisible: MutableState<Boolean>,
) : Function3<Destination, Composer, Int, Unit> {
    override fun invoke(screen: Destination, composer: Composer, changed: Int) {
        // Skip when the screen argument did not change since the last composition
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.changed(screen)) 4 else 2) else changed
        // The body is skipped only when the masked flags equal 18 and the composer is skipping;
        // flags=2 masks to 2, so it still composes.
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (screen) {
            Destination.HOME -> {
                composer.startReplaceableGroup(-2021180180)
                Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_home")
                // Home gets both the home and state flags, so home content can change what the
                // other tabs show.
                HomePageContent(homeVisible, stateVisible, composer, 54)
                composer.endReplaceableGroup()
            }

            Destination.STATE -> {
                composer.startReplaceableGroup(-2020913890)
                Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_state")
                StatsScreen(0, composer)
                composer.endReplaceableGroup()
            }

            Destination.PREMIUM -> {
                composer.startReplaceableGroup(-2020693542)
                Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_premium")
                PremiumPageScreen(0, composer)
                composer.endReplaceableGroup()
            }

            Destination.SETTING -> {
                composer.startReplaceableGroup(-2020468761)
                Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_setting")
                SettingsPageContent(settingVisible, composer, 6)
                composer.endReplaceableGroup()
            }

            // NONE emits an empty group and writes a log line; nothing is drawn.
            Destination.NONE -> {
                composer.startReplaceableGroup(-1450641935)
                composer.endReplaceableGroup()
                AppLogger.instance.log("NONE==>>")
            }

            else -> {
                // Any other destination emits only an empty group, keeping the group structure
                // consistent without drawing anything.
                composer.startReplaceableGroup(-2020192706)
                composer.endReplaceableGroup()
            }
        }
    }
}
