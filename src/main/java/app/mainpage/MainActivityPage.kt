/*
 * Chooses the one full-screen page the main activity shows by walking an ordered chain of checks:
 * system auto-time, internet, sign-in, a permission page, accessibility setup, running or finished
 * sessions, and finally the landing page. Most flags come from the activity-scoped view model
 * state. Three local remembered flags let a gate page dismiss itself through a callback, so the
 * chain moves on to the next step. A feedback page and a loading overlay come after the chain in
 * the same Box, so they are drawn above whichever page was chosen.
 */
package app.mainpage

import android.provider.Settings
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.accessibilityindicator.needsMiAllPermissionPage
import app.galveria.setupPage
import app.auth.AuthManager
import app.torsania.AutoTimePageHome
import app.detox.ui.LoadingOverlay
import app.flags.MainPageFlags
import app.landing.navigation.LandingPageScreen
import app.mainpage.state.MainActivityPageState
import app.mainpage.state.SetDndPermissionPageState
import app.permission.page.MiAllPermissionPageHome
import app.premium.ui.IntroPurchaseScreen
import app.session.SessionType
import app.productivity.ui.SessionPage
import app.rating.FeedbackPage
import app.rating.RatingDialog
import app.res2.R
import app.sessioncompleted.ui.SessionCompletedScreen
import app.signin.SignInPage
import app.ui.nointernet.showNoInternetScreen
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

@Composable
fun MainActivityContent() {
    val activityContext = LocalContext.current
    // The view model is scoped to the activity, so other screens in the same activity share this
    // state. Each collectAsState call below watches one property and recomposes only when that
    // property changes.
    val viewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    val isSessionCompleted by viewModel.collectAsState(MainActivityPageState::isSessionCompleted)
    val isPomodoroSessionCompleted by viewModel.collectAsState(MainActivityPageState::isPomodoroSessionCompleted)
    val isSessionRunning by viewModel.collectAsState(MainActivityPageState::isSessionRunning)
    val isPomodoroRunning by viewModel.collectAsState(MainActivityPageState::isPomodoroSessionRunning)
    val isNeedToShowTryPremiumPage by viewModel.collectAsState(MainActivityPageState::isNeedToShowTryPremiumPage)
    val isDeviceInternetOn by viewModel.collectAsState(MainActivityPageState::isDeviceInternetOn)
    val showRatingFeedBackPage by viewModel.collectAsState(MainActivityPageState::showRatingFeedBackPage)
    val isAccessibilitySkip by viewModel.collectAsState(MainActivityPageState::isAccessibilitySkip)
    val isAccessibilityOn by viewModel.collectAsState(MainActivityPageState::isAccessibilityOn)
    // These flags start true and nothing here sets them back to true. Once a gate page calls its
    // callback, it stays skipped for as long as this composition keeps its remembered state.
    var showAutoTimePage by remember { mutableStateOf(true) }
    var showSignInPage by remember { mutableStateOf(true) }
    var showMiAllPermissionPage by remember { mutableStateOf(true) }
    // One MutableState is passed as-is to all three RatingDialog calls, so any of them can read or
    // change the same value.
    val showRatingBar = remember { mutableStateOf(true) }
    // The global flag is consumed once during composition. It is passed to the view model and then
    // cleared, so later recompositions don't send it again.
    if (MainPageFlags.showDndPremissionPage) {
        viewModel.setShowDndPremissionPage(SetDndPermissionPageState(true))
        MainPageFlags.showDndPremissionPage = false
    }
    Box(
        modifier = Modifier
            .background(Color.White, shape = RectangleShape,)
            .fillMaxSize(),
        content = {
            when {
                // Automatic date and time is switched off in the system settings
                Settings.Global.getInt(
                    DToxApplication.AppContextProvider.getAppContext().getContentResolver(),
                    Settings.Global.AUTO_TIME,
                    0,
                ) == 0 && showAutoTimePage -> {
                    // The lookup defaults to 0, so a missing AUTO_TIME setting counts as off and
                    // this page shows. The callback hides the page even if the setting is still
                    // off.
                    AutoTimePageHome(
                        permissionGiven = { showAutoTimePage = false }
                    )
                }
                // Reached only when auto time is on or its page was dismissed.
                !isDeviceInternetOn -> {
                    showNoInternetScreen()
                }
                else -> {
                    val userID = AuthManager.getCurrentUser()?.uid
                    when {
                        // && binds tighter than ||, so this means a non-empty uid, or the sign-in
                        // page was dismissed. For example, a null uid with showSignInPage still
                        // true falls to the else branch and shows SignInPage.
                        userID != null && userID.length != 0 || !showSignInPage -> {
                            when {
                                // needsMiAllPermissionPage() is called first, on every
                                // recomposition, even after the page was dismissed.
                                needsMiAllPermissionPage() && showMiAllPermissionPage -> {
                                    MiAllPermissionPageHome { showMiAllPermissionPage = false }
                                }
                                else -> {
                                    when {
                                        // Accessibility setup comes before the session checks. A
                                        // running session is not shown until accessibility is on
                                        // or skipped.
                                        !isAccessibilityOn && !isAccessibilitySkip -> {
                                            setupPage()
                                        }
                                        // The branches are checked in order. If both running flags
                                        // are true, only the DTOX session page shows. Running
                                        // sessions also win over completed ones.
                                        isSessionRunning -> {
                                             SessionPage(
                                                SessionType.DTOX_SESSION
                                            )
                                        }
                                        isPomodoroRunning -> {
                                             SessionPage(
                                                SessionType.POMODORO_SESSION
                                            )
                                        }
                                        isSessionCompleted -> {
                                            SessionCompletedScreen(
                                                SessionType.DTOX_SESSION,
                                            )
                                            when {
                                                // The rating dialog sits in the same Box after the
                                                // completed screen, so it draws on top of it, but
                                                // only while no feedback has been recorded.
                                                !DToxSharedPrefs.FEEDBACK_GIVEN -> {
                                                    RatingDialog(showRatingBar)
                                                }
                                            }
                                        }
                                        isPomodoroSessionCompleted -> {
                                            SessionCompletedScreen(
                                                SessionType.POMODORO_SESSION,
                                            )
                                            when {
                                                !DToxSharedPrefs.FEEDBACK_GIVEN -> {
                                                    RatingDialog(showRatingBar)
                                                }
                                            }
                                        }
                                        else -> {
                                            // This is the default page when nothing above applies.
                                            // The overlay and dialog below are layered over it.
                                            LandingPageScreen()
                                            // Crossfade fades the premium overlay in and out. It
                                            // shows only when the view model asks for it and the
                                            // stored subscription status is false.
                                            Crossfade(
                                                targetState = isNeedToShowTryPremiumPage && !DToxSharedPrefs.PREMIUM_SUB_STATUS,
                                            ) { visible ->
                                                if (visible) {
                                                    TryPremiumOverlay()
                                                }
                                            }
                                            when {
                                                // Premium users who haven't given feedback get the
                                                // rating dialog here instead of the premium overlay.
                                                DToxSharedPrefs.PREMIUM_SUB_STATUS && !DToxSharedPrefs.FEEDBACK_GIVEN -> {
                                                    RatingDialog(showRatingBar)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // The callback clears showSignInPage. That meets the second half of
                            // the sign-in check, so the chain continues even without a user id.
                            SignInPage { showSignInPage = false }

                        }
                    }
                }
            }
            Crossfade(
                targetState = showRatingFeedBackPage && !DToxSharedPrefs.FEEDBACK_GIVEN,
            ) { visible ->
                if (visible) {
                    // This is composed after the page chain, so the feedback page covers whichever
                    // page was chosen. The loading overlay, added last, draws above it.
                    FeedbackPage()
                }
            }
            LoadingOverlay(activityContext, false, overlayColor = colorResource(R.color.overlay_dark_40))
        },
    )
}

/**
 * Dims the whole screen, then shows the purchase screen inside a rounded card. Modifier order
 * matters here. The background comes before the padding, so the dim fills the full screen. The
 * clip comes after the 16dp padding, so only the inner area gets the 20 percent rounded corners.
 */
@Composable
fun TryPremiumOverlay() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.overlay_dark_60), shape = RectangleShape,)
            .padding(16.dp)
            .clip(RoundedCornerShape(20)),
        content = {
            IntroPurchaseScreen(true)
        },
    )
}
