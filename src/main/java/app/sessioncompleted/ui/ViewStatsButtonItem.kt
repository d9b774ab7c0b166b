/*
 * Draws the view stats button with white text on tone13 for a failed pomodoro, and tone01 text on
 * tone04 otherwise. Its click is a ViewStatsClickAction built from both models and the session
 * type, so navigation and stopping happen in that class.
 */
package app.sessioncompleted.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.detox.ui.ActionButton
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.sessionCompletedPage.SessionCompletedPageViewModel
import app.session.SessionType
import app.theme.AppColors

/**
 * View stats button
 */
@Composable
fun ViewStatsButtonItem(
    isPomodoroFailed: Boolean,
    mainViewModel: MainActivityPageViewModel,
    sessionType: SessionType,
    completedViewModel: SessionCompletedPageViewModel
) {
    ActionButton(
        text = stringResource(R.string.view_stats),
        contentColor = if (isPomodoroFailed) Color.White else {
            AppColors.themeTone01
        },
        backgroundColor = if (isPomodoroFailed) {
            AppColors.themeTone13
        } else {
            AppColors.themeTone04
        },
        onClick = ViewStatsClickAction(mainViewModel, sessionType, completedViewModel)
    )
}
