/*
 * Builds the single line of summary text shown under the completed message. A failed pomodoro run
 * gets a fixed string. Otherwise the code works out a duration in milliseconds from whichever
 * session SessionHolder holds, formats it as localized text and appends it to the done prefix.
 */
package app.sessioncompleted.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.sessionCompletedPage.SessionCompletedPageViewModel
import app.theme.AppColors
import app.session.SessionHolder
import app.time.TimeFormatter

/**
 * Summary text (session / pomodoro duration)
 */
@Composable
fun SessionSummaryItem(
    isPomodoroFailed: Boolean,
    completedModel: SessionCompletedPageViewModel
) {
    Text(
        text = if (isPomodoroFailed) {
            stringResource(R.string.you_didnt_finish_the_session)
        } else {
            val donePrefix = stringResource(R.string.session_done_message_2)
            var durationMillis = 0L

            // A normal session wins: pomodoro data is read only when no normal session is active,
            // and with neither session the duration stays 0.
            if (SessionHolder.activeSessionData() == null) {
                // Pomodoro session: completed rounds plus the short break
                SessionHolder.activePomodoroSessionData()?.let {
                    // For example, a 1,500,000 ms round done 3 times plus a 300,000 ms short break
                    // gives 4,800,000 ms.
                    durationMillis = (it.duration * it.sessionsCompleted) + (it.shortBreakTime)
                }
            } else {
                // Normal session
                SessionHolder.activeSessionData()?.let {
                    durationMillis = it.duration
                }
            }

            // Anything under 60,000 ms, including the 0 left when no session is held, shows the
            // less-than-a-minute string instead of a formatted time.
            val formattedTime = if (durationMillis < 60_000L) {
                DToxApplication.AppContextProvider.getAppContext().getString(R.string.less_than_a_minute)
            } else {
                // Zero-hour and zero-minute parts are removed first. Then each remaining h and m
                // letter becomes a space plus the localized tag, so formatted text such as 00h45m
                // ends up as 45 followed by the minutes tag.
                TimeFormatter.format(
                    110,
                    durationMillis
                )
                    .replace("00h", "")
                    .replace("00m", "")
                    .replace(
                        "h",
                        " " + DToxApplication.AppContextProvider.getAppContext().getString(R.string.hours_tag)
                    )
                    .replace(
                        "m",
                        " " + DToxApplication.AppContextProvider.getAppContext().getString(R.string.minutes_tag)
                    )
            }

            "$donePrefix $formattedTime"
        },
        color = AppColors.themeTone01,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
}
