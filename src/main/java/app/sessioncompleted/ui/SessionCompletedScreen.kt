/*
 * Renders the screen shown once a detox or pomodoro session ends, and stops that session when the
 * user presses back. It reads two models: the main page model, which is scoped to the activity,
 * and this page's own completed model. The completed model's start-error value shows a loading
 * overlay while it is Loading. Once it holds a message, the screen shows a toast and clears state
 * in the main model. Pomodoro progress from SessionHolder chooses between the failed and the
 * completed visuals, and every child item receives that choice as isPomodoroFailed.
 */
package app.sessioncompleted.ui

import app.analytics.Analytics
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import app.detox.ui.LoadingOverlay
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.sessionCompletedPage.SessionCompletedPageViewModel
import app.mainpage.state.ClearPomodoroRunningState
import app.mainpage.state.MainActivityPageState
import app.mainpage.state.UpdatePomodoroCompletedFromRepo
import app.mainpage.state.UpdateSessionCompletedState
import app.mainpage.state.UpdateSessionRunningState
import app.sessioncompleted.ClearStartErrorReducer
import app.sessioncompleted.SessionCompletedPageState
import app.session.SessionType
import android.widget.Toast
import app.session.SessionHolder

@Composable
fun SessionCompletedScreen(sessionType: SessionType) {
    val context = LocalContext.current
    // Activity scope means the dispatches below reach the same main page state that other screens
    // of the activity read. The completed model is scoped to the nearest owner instead.
    val model: MainActivityPageViewModel =
        mavericksActivityViewModel<MainActivityPageViewModel, MainActivityPageState>()
    val completedModel: SessionCompletedPageViewModel =
        mavericksViewModel<SessionCompletedPageViewModel, SessionCompletedPageState>()
    val startError by completedModel.collectAsState(SessionCompletedPageState::startSessionErrorMessage)
    // True only while the start-error Async is Loading; it drives the overlay drawn last in the
    // Box.
    val isLoading = startError is Loading

    // A pomodoro run counts as failed while fewer rounds are done than planned
    val sessionsCompleted = SessionHolder.activePomodoroSessionData()?.sessionsCompleted ?: 0
    // With no pomodoro data both counts fall back to 0, and 0 < 0 is false, so the completed
    // visuals show. With 2 rounds done of 4 planned, the flag is true.
    val isPomodoroFailed = sessionsCompleted < (SessionHolder.activePomodoroSessionData()?.totalNoOfSessions ?: 0)

    // Handles system back on this screen by logging a nav_back event and stopping the session. Any
    // type other than POMODORO_SESSION is stopped as a normal session.
    BackHandler {
        if (sessionType == SessionType.POMODORO_SESSION) {
            Analytics.logEvent(
                "PomodoroSessionPage",
                "SessionCompletedPageHome",
                "nav_back"
            )
            completedModel.stopPomodoroSession()
        } else {
            Analytics.logEvent(
                "SessionPage",
                "SessionCompletedPageHome",
                "nav_back"
            )
            completedModel.stopSession()
        }
    }

    // Invoking the Async gives its held value, or null when none is held. This block runs in the
    // composable body, so it runs on every recomposition while a message is present.
    val message = startError()
    if (message != null) {
        // The session was stopped: clear the running session data
        if (message == stringResource(R.string.success)) {
            model.dispatch(UpdateSessionRunningState.instance)
            if (sessionType == SessionType.DTOX_SESSION) {
                // The stored session record is cleared (blank reads as none) before the refresh
                // actions run, so the next read does not see the ended session.
                DToxSharedPrefs.ACTIVE_SESSION_DATA = ""
                model.dispatch(UpdateSessionRunningState.instance)
                model.dispatch(UpdateSessionCompletedState.instance)
            } else {
                // The pomodoro entry in the holder is dropped before the main model re-reads
                // completion from the repository.
                SessionHolder.updateSession(null)
                model.dispatch(ClearPomodoroRunningState.instance)
                model.dispatch(UpdatePomodoroCompletedFromRepo.instance)
            }
        }
        Toast.makeText(DToxApplication.AppContextProvider.getAppContext(), message, Toast.LENGTH_SHORT).show()
        // Dispatched for every message, success or failure, after the toast; nothing in this
        // composable records which message it has already shown.
        completedModel.dispatch(ClearStartErrorReducer)
    }

    Box(
        Modifier
            .background(Color.White, RectangleShape)
            .fillMaxSize()
    ) {
        // Drawn first in the Box, so the list and the overlay sit on top; it is cropped to fill
        // the screen.
        Image(
            painter = if (isPomodoroFailed) {
                painterResource(R.drawable.pomo_failed_wallpapaer)
            } else {
                painterResource(R.drawable.bg_session_complete)
            },
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Items come in a fixed order with 16 dp spacers between them. Each item gets only the
        // failed flag, the models or sessionType passed here.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                SessionCompletedTitleItem(isPomodoroFailed = isPomodoroFailed)
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                SessionLottieItem(context = context, isPomodoroFailed = isPomodoroFailed)
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                SessionCompletedMessageItem(isPomodoroFailed = isPomodoroFailed)
            }
            item {
                SessionSummaryItem(
                    isPomodoroFailed = isPomodoroFailed,
                    completedModel = completedModel
                )
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                ViewStatsButtonItem(
                    isPomodoroFailed = isPomodoroFailed,
                    mainViewModel = model,
                    sessionType = sessionType,
                    completedViewModel = completedModel
                )
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                SessionCompletedFooterItem(sessionType, completedModel)
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Drawn last in the Box, so it covers the image and the list while isLoading is true.
        LoadingOverlay(context, isLoading, overlayColor = colorResource(R.color.overlay_dark_40))
    }
}
