/*
 * Immutable Mavericks state for the main page; each reducer class in this package returns a copy
 * with a single field changed.
 */
package app.mainpage.state

import app.battery.BackgroundRestrictionHelper
import app.config.AppConfig
import app.nav.Destination
import com.airbnb.mvrx.MavericksState

/**
 * The two accessibility defaults are evaluated on every construction that omits them, so a new
 * default state picks up current values.
 */
data class MainActivityPageState(
    val showDndPremissionPage: Boolean = false,
    val showRatingFeedBackPage: Boolean = false,
    val isNeedToShowFloatingPremium: Boolean = false,
    val isDeviceInternetOn: Boolean = true,
    val isNeedToShowTryPremiumPage: Boolean = true,
    val selectedNavItem: Destination = Destination.NONE,
    val isSessionRunning: Boolean = false,
    val isSessionCompleted: Boolean = false,
    val isPomodoroSessionRunning: Boolean = false,
    val isPomodoroSessionCompleted: Boolean = false,
    val isAccessibilitySkip: Boolean = AppConfig.isAccessibilitySkip,
    val isAccessibilityOn: Boolean = BackgroundRestrictionHelper.isAccessibilityServiceEnabled()
) : MavericksState
