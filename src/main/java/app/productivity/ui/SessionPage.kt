/*
 * Shows the screen for a running detox or Pomodoro session. It reads timer, activity, break and
 * whitelist state from a page-scoped ProductivityOnViewModel and recomposes when any of them
 * changes. SessionDropDownItem draws the progress ring with the time over it, and WhiteListAppsRow
 * lists the allowed apps. Completion and stopping are written to SessionHolder and to the
 * activity-scoped MainActivityPageViewModel. For Pomodoro sessions, a stop button sets a flag that
 * opens a confirmation dialog, and confirming it stops and finishes the stored session.
 */
package app.productivity.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.Analytics
import app.detox.ui.AnimatedCircularProgress
import app.detox.ui.HorizontalSide
import app.detox.ui.LoadingOverlay
import app.detox.ui.showDialog
import app.detox.ui.ShrinkingText
import app.productivity.ProductivityOnPageState
import app.session.SessionType
import app.session.SessionHolder
import app.theme.AppColors
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage.ProductivityOnViewModel

@Composable
fun SessionPage(sessionType: SessionType) {

    val localCtx = LocalContext.current

    // Obtained with mavericksActivityViewModel, so it is scoped to the activity and shared beyond
    // this page; this page only writes session running and completion state into it.
    val viewmodel: MainActivityPageViewModel = mavericksActivityViewModel()

    // Obtained with mavericksViewModel, so it is scoped to this page; every value shown on the
    // page is collected from its state.
    val productivityOnViewModel: ProductivityOnViewModel = mavericksViewModel()

    // Each collectAsState with a property reference subscribes to one field of the state, so a
    // change to that field recomposes this function.
    val selectedWhiteListApps =
        productivityOnViewModel.collectAsState(ProductivityOnPageState::selectedWhiteListApps)

    // A pair whose first value is the big time text and whose second value fills the ring and is
    // compared against 98 below.
    val sessionTimerTextProgress =
        productivityOnViewModel.collectAsState(ProductivityOnPageState::sessionTimerTextProgress)

    val selectedActivity = productivityOnViewModel.collectAsState(ProductivityOnPageState::selectedActivity)

    val pomodoroSessionText =
        productivityOnViewModel.collectAsState(ProductivityOnPageState::pomodoroSessionText)

    val isBreakTime = productivityOnViewModel.collectAsState(ProductivityOnPageState::isBreakTime)

    // Rebuilt on every composition by joining the warning string and the current Pomodoro text
    // with one space, so the dialog always shows the latest Pomodoro text.
    val stopSessionText = stringResource(R.string.session_stop_warning_part_1) + " " + pomodoroSessionText.value

    // Kept across recompositions by remember; StopButton sets it, and showDialog reads it to show
    // the confirmation whose validation stops the stored session, marks it finished and clears the
    // running state.
    val showStopAlert = remember {
        mutableStateOf(false)
    }

    // Every session type other than DTOX_SESSION, POMODORO_SESSION included, gets the Pomodoro
    // title and the themeTone13 color.
    val title = when (sessionType) {
        SessionType.DTOX_SESSION -> stringResource(R.string.productivity_on)
        else -> stringResource(R.string.pomodoro)
    }

    val color = when (sessionType) {
        SessionType.DTOX_SESSION -> AppColors.themeTone06
        else -> AppColors.themeTone13
    }

    // Progress above 98 counts as finished. This check runs in the composition body, so it repeats
    // on every recomposition while the value stays above 98. A Pomodoro ring shows only the current
    // work or break phase, so it does not end the session: that ends at its end time, through the
    // timer's last phase and the stored session's count.
    if (sessionType == SessionType.DTOX_SESSION && sessionTimerTextProgress.value.second > 98f) {
        if (sessionType == SessionType.DTOX_SESSION) {
            // Because these two calls repeat on each recomposition past the threshold, both view
            // model methods must tolerate being called many times.
            viewmodel.updateSessionCompletedState()
            viewmodel.updateSessionRunningState()
        } else {
            val onPomodoroCheck: (Boolean) -> Unit = { isActive ->
                if (isActive) {
                    // Mark the stored pomodoro session as finished
                    SessionHolder.stopSession()
                    val session = SessionHolder.activePomodoroSessionData()
                    session?.isPomodoroSessionFinished = true
                    SessionHolder.updateSession(session)
                    viewmodel.clearSessionRunningState()
                    viewmodel.updatePomodoroCompletedFromRepo()
                }
            }
            if (SessionHolder.isPomodoroSessionRunning()) {
                onPomodoroCheck(true)
            } else {
                onPomodoroCheck(false)
            }
        }
    }

    // Runs only on the first composition
    val isFirstComposition = remember {
        mutableStateOf(true)
    }
    // A fresh remembered value comes with each new entry into composition, so updateBreakMode runs
    // again if the page leaves composition and comes back.
    if (isFirstComposition.value) {
        isFirstComposition.value = false
        productivityOnViewModel.updateBreakMode()
    }

    // The list, the stop dialog and the loading overlay are stacked in this Box, and later
    // children draw above earlier ones.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {

        // Spacers fix the vertical layout: 60.dp at the top, then the title, 40.dp, the ring,
        // 8.dp, the apps, the stop button for Pomodoro only, and 100.dp at the end.
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {

            item {

                Spacer(modifier = Modifier.height(60.dp))

            }


            item {

                LabelText(title)(this)

            }

            item {

                Spacer(modifier = Modifier.height(40.dp))

            }

            item {

                // enabled is the inverse of isBreakTime, so during a break the activity icon is
                // swapped for blank space of the same height.
                SessionDropDownItem(
                    sessionTimerTextProgress.value,
                    selectedActivity.value(),
                    color,
                    !isBreakTime.value,
                    pomodoroSessionText.value,
                    sessionType
                )

            }

            item {

                Spacer(modifier = Modifier.height(8.dp))

            }

            // Read while the list is built; when value() yields null, the apps item is left out
            // entirely.
            val items = selectedWhiteListApps.value()
            if (items != null) {
                item {
                    WhiteListAppsRow(items)
                }
            }
            // Only Pomodoro sessions get a stop button, so a detox session has no stop control on
            // this page.
            if (sessionType == SessionType.POMODORO_SESSION) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item {
                    StopButton(showStopAlert)(this)
                }
            }

            item {

                Spacer(modifier = Modifier.height(100.dp))

            }

        }

        // STOP SESSION

        showDialog(
            message = stopSessionText, showAlertDialog = showStopAlert, validation = {
                Analytics.logEvent("ProductivityOnPage", "ProductivityOnPage", "stop_dialog_yes")
                SessionHolder.stopSession()
                val session = SessionHolder.activePomodoroSessionData()
                session?.isPomodoroSessionFinished = true
                SessionHolder.updateSession(session)
                viewmodel.clearSessionRunningState()
                viewmodel.updatePomodoroCompletedFromRepo()
            }
        )

        // Added as the last child of the Box, so it draws over the list and the dialog content;
        // its color comes from the overlay_dark_40 resource.
        LoadingOverlay(localCtx, false, overlayColor = colorResource(R.color.overlay_dark_40))
    }
}

/**
 * Shows a centered heading above a horizontal list of the whitelisted apps, one entry per index of
 * the list.
 */
@Composable
fun WhiteListAppsRow(apps: List<WhiteListAppItem>) {
    // An empty list draws nothing, so the heading never appears without apps under it.
    if (apps.isEmpty()) return

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.whitelisted_apps),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp),
            color = AppColors.themeTone02,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
        LazyRow {
            // Each entry gets the whole list and its own index, and the list runs from 0 to
            // apps.size - 1.
            items(apps.size) { index ->
                WhiteListItemRow(apps)(this, index)
            }
        }
    }
}

/**
 * Lays out a full-width square that holds the progress ring, the activity column over it and the
 * centered time text on top.
 */
@Composable
fun SessionDropDownItem(
    timerTextProgress: Pair<String, Float>,
    activity: NewSessionDropDownItemDataModel?,
    color: Color,
    enabled: Boolean,
    pomodoroSessionText: String,
    sessionType: SessionType
) {

    // fillMaxWidth followed by aspectRatio(1f) makes the height equal the width, so the ring is a
    // circle sized by the available width.
    Box(
        Modifier
            .fillMaxWidth(1f)
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        // The second value of timerTextProgress sets how much of the ring is filled.
        AnimatedCircularProgress(
            Modifier.fillMaxSize(), AppColors.themeTone12, color, 10.dp, 10.dp, timerTextProgress.second,
            HorizontalSide.RIGHT, true, 0, 0, 160.dp, false, false
        )

        // Without an activity only the ring and the time text are drawn.
        if (activity != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 80.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 36.dp spacer in the else branch matches the icon size, so the activity name
                // stays at the same height whether or not a break is running.
                if (enabled) {

                    // Falls back to the running drawable when the activity has no icon.
                    Icon(
                        painterResource(activity.icon ?: R.drawable.activity_running),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp),
                        tint = AppColors.themeTone02
                    )
                } else {
                    Spacer(modifier = Modifier.height(36.dp))
                }
                // Capped at 250.dp wide and two lines, and longer names end in an ellipsis.
                Text(
                    text = activity.displayItem,
                    modifier = Modifier
                        .widthIn(max = 250.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    color = AppColors.themeTone02,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(80.dp))
                // The pomodoro text is left out entirely when empty, and the 80.dp spacer above
                // it still remains.
                if (pomodoroSessionText.isNotEmpty()){
                Text(
                    text = pomodoroSessionText,
                    modifier = Modifier
                        .widthIn(max = 250.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    color = AppColors.themeTone02,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )
            }
            }
        }

        // Aligned to the center of the Box independently of the column, so the time stays in the
        // middle of the ring whatever the column holds above and below it.
        ShrinkingText(
            timerTextProgress.first,
            MaterialTheme.typography.h5.copy(
                fontSize = 48.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            color,
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
        )

    }

}
