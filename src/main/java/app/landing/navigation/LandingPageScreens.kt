/*
 * Builds the landing screen: a content area that crossfades between tab pages, a bottom navigation
 * row, and pages layered over both. The chosen tab lives in LandingPageViewModel state and is
 * written through onAction, either by a tap on a nav item or by a tab request taken from the
 * activity-scoped MainActivityPageViewModel. Whether the new session, Pomodoro and account pages
 * are showing is held in remembered MutableState flags. The Home and Settings tabs receive these
 * flags, and so do the dialog composables, which draw each page while its flag is true and also
 * hand the flag to the page.
 */
package app.landing.navigation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.accessibility2.HomePageContent
import app.accountpage.AccountPageHome
import app.analytics.Analytics
import app.nav.Destination
import app.newsession.ui.newSessionScreen
import app.newsession.ui.PomodoroSessionPageHome
import app.premium.PremiumPageScreen
import app.statspage.ui.StatsScreen
import app.theme.AppColors
import app.userinfo.LandingPageState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.landingPage.LandingPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.landingPage.data.BottomNavItemDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import app.mainpage.state.MainActivityPageState
import app.detox.ui.LoadingOverlay
import logging.AppLogger
import settings.SettingsPageContent

@Composable
fun BottomNavItem(
    navItem: BottomNavItemDataModel?,
    selected: Destination?,
    viewModel: LandingPageViewModel
) {
    // The chosen item gets a themeTone04 pill with themeTone05 icon and text; every other item
    // gets a transparent pill and themeTone03. A null item compared with a null selection counts
    // as chosen.
    val (pillColor, contentColor) = if (navItem?.navIdentifier == selected) {
        Pair(AppColors.themeTone04, AppColors.themeTone05)
    } else {
        Pair(Color.Transparent, AppColors.themeTone03)
    }
    Column(
        modifier = Modifier
            .clickable {
                // A tap on a null item, or on one without a navIdentifier, does nothing.
                val item = navItem ?: return@clickable
                val id = item.navIdentifier ?: return@clickable
                // Anything thrown by onAction is caught and ignored, so a failing update cannot
                // crash the tap handler.
                try {
                    // The lambda runs on LandingPageState and returns a copy with only
                    // selectedNavItem changed.
                    viewModel.onAction { copy(selectedNavItem = id) }
                } catch (throwable: Throwable) {

                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(50) means 50 percent corners, which fully rounds both ends into a
        // pill.
        Box(
            modifier = Modifier
                .background(pillColor, RoundedCornerShape(50))
                .padding(horizontal = 30.dp, vertical = 8.dp)
        ) {
            // A null item or a null icon falls back to the home drawable. The icon has no content
            // description because the text label below names the item.
            Icon(
                painter = painterResource(navItem?.navIcon ?: R.drawable.landing_nav_item_home),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp),
                tint = contentColor
            )
        }
        // The label stays on one line and is cut with an ellipsis. A null name shows as empty
        // text.
        Text(
            text = navItem?.navName ?: "",
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun BottomNavList(
    items: Async<List<BottomNavItemDataModel>>,
    selected: Destination?,
    viewModel: LandingPageViewModel
) {
    // Leaves 8dp of space above the row; 16dp follows below it.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Returns the loaded list, or null when there is no value, in which case the row stays
        // empty.
        val itemList = items()
        itemList?.forEach { item ->
            if (item != null && item.isVisible) {
                BottomNavItem(
                    navItem = item,
                    selected = selected,
                    viewModel = viewModel
                )
            }
        }
    }
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
    )
}

@Composable
fun LandingPageScreen() {
    // The context is used only by LoadingOverlay.
    val context = LocalContext.current

    // Activity-scoped, so other screens can request a tab through setBottomNavIdentifier.
    val mainViewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    // A tab requested from outside this screen; NONE means there is no pending request.
    val currentNav by mainViewModel.collectAsState(MainActivityPageState::selectedNavItem)
    val showPremiumPage by mainViewModel.collectAsState(MainActivityPageState::isNeedToShowFloatingPremium)

    // Scoped to this screen rather than the activity; it owns the tab selection and the nav item
    // list.
    val viewModel: LandingPageViewModel = mavericksViewModel()
    val navItems by viewModel.collectAsState(LandingPageState::navItemList)
    val selectedNav by viewModel.collectAsState(LandingPageState::selectedNavItem)

    // These flags survive recompositions but are created again whenever this composable leaves the
    // composition.
    val openNewSessionPage = remember { mutableStateOf(false) }
    val openPomodoroSessionPage = remember { mutableStateOf(false) }
    val openAccountPage = remember { mutableStateOf(false) }

    // Copies a pending request into the landing state, then clears it. For example, after
    // setBottomNavIdentifier(STATE), this composition selects STATE and resets the request to
    // NONE. The next composition sees NONE and skips this block, so later taps are not overridden.
    if (currentNav != Destination.NONE) {
        val selectedNavItem = currentNav
        try {
            viewModel.onAction { copy(selectedNavItem = selectedNavItem) }
        } catch (throwable: Throwable) {

        }
        // Runs even when onAction threw, so a request is applied at most once.
        mainViewModel.setBottomNavIdentifier(Destination.NONE)
    }

    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Fades between tab pages whenever selectedNav changes. The lambda draws the page
                // for the state that Crossfade passes in, not for the current value.
                Crossfade(targetState = selectedNav) { navIdentifier ->
                    LandingNavContent(navIdentifier, openNewSessionPage, openPomodoroSessionPage, openAccountPage)
                }
            }
            BottomNavList(
                items = navItems,
                selected = selectedNav,
                viewModel = viewModel
            )
        }
        // Later children of the Box draw on top, so each layered page covers the tabs and nav bar
        // while its flag is true, fading in and out with it.
        Crossfade(targetState = openNewSessionPage.value) { visible ->
            NewSessionPageDialog(visible, openNewSessionPage)
        }
        Crossfade(targetState = openPomodoroSessionPage.value) { visible ->
            PomodoroSessionPageDialog(visible, openPomodoroSessionPage)
        }
        Crossfade(targetState = openAccountPage.value) { visible ->
            AccountPageDialog(visible, openAccountPage)
        }
        // Reuses the shared lambda instead of an inline one, so the premium page draws only while
        // showPremiumPage is true.
        Crossfade(targetState = showPremiumPage, content = ComposeLambdaHolder.floatingPremiumPage)
        // Visibility is fixed at false here, so the overlay never shows from this call.
        LoadingOverlay(
            context = context,
            isVisible = false,
            overlayColor = colorResource(R.color.overlay_dark_40)
        )
    }

}

/**
 * The page of the chosen tab. Home gets the flags of the new detox and Pomodoro session pages,
 * Settings the flag of the account page.
 */
@Composable
fun LandingNavContent(
    screen: Destination?,
    newSessionPageVisible: MutableState<Boolean>,
    newPomodoroSessionPageVisible: MutableState<Boolean>,
    accountPageVisible: MutableState<Boolean>
) {
    // A null screen falls through to the empty else branch and draws nothing.
    when (screen) {
        Destination.HOME -> {
            // Logged on every composition of the tab, not only on taps.
            Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_home")
            HomePageContent(newSessionPageVisible, newPomodoroSessionPageVisible)
        }

        Destination.STATE -> {
            // As with Home, this event is logged on every composition of the tab.
            Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_state")
            StatsScreen()
        }

        Destination.PREMIUM -> {
            Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_premium")
            PremiumPageScreen()
        }

        Destination.SETTING -> {
            Analytics.logEvent("HomePage", "HomePageHome", "bottom_nav_setting")
            SettingsPageContent(accountPageVisible)
        }

        // NONE draws no page and only writes a log line.
        Destination.NONE -> AppLogger.instance.log("NONE==>>")

        else -> {}
    }
}

/** The new detox session page, shown while visible is true. */
@Composable
fun NewSessionPageDialog(visible: Boolean, visibleState: MutableState<Boolean>) {
    // The caller passes the Crossfade state as visible, so a closing page stays drawn as that
    // state fades out.
    if (visible) {
        newSessionScreen(visibleState)
    }
}

/** The new Pomodoro session page, shown while visible is true. */
@Composable
fun PomodoroSessionPageDialog(visible: Boolean, visibleState: MutableState<Boolean>) {
    if (visible) {
        PomodoroSessionPageHome(visibleState)
    }
}

/** The account page, shown while visible is true. */
@Composable
fun AccountPageDialog(visible: Boolean, visibleState: MutableState<Boolean>) {
    if (visible) {
        AccountPageHome(visibleState)
    }
}
