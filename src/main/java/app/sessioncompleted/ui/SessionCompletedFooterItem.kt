/*
 * Shows a centred, 16 sp, medium-weight text on the completed page, and the whole text is the tap
 * target. A tap logs one analytics event and stops the session through
 * SessionCompletedPageViewModel. sessionType decides between the Pomodoro path and the detox path.
 */
package app.sessioncompleted.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.analytics.Analytics
import app.session.SessionType
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.sessionCompletedPage.SessionCompletedPageViewModel

/**
 * "Back to homescreen": ends the finished session as back does, which leads to the home page.
 */
@Composable
fun SessionCompletedFooterItem(
    sessionType: SessionType,
    completedModel: SessionCompletedPageViewModel
) {
    Text(
        text = stringResource(R.string.back_to_homescreen),
        modifier = Modifier.clickable {
            // Only POMODORO_SESSION takes this branch. DTOX_SESSION, the only other constant,
            // falls to else.
            if (sessionType == SessionType.POMODORO_SESSION) {
                // The two events differ only in their first argument, so Pomodoro and detox taps
                // are logged apart while sharing the second and third arguments.
                Analytics.logEvent("PomodoroSessionPage", "SessionCompletedPageHome", "back_to_home")
                completedModel.stopPomodoroSession()
            } else {
                Analytics.logEvent("SessionPage", "SessionCompletedPageHome", "back_to_home")
                completedModel.stopSession()
            }
        },
        color = AppColors.themeTone01,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    )
}
