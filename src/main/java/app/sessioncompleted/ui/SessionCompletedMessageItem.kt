/*
 * Shows the completed page's main message, centred, in the theme tone. It picks one of two string
 * resources by isPomodoroFailed alone.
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
import app.theme.AppColors

/**
 * Message for an incomplete or completed session
 */
@Composable
fun SessionCompletedMessageItem(
    isPomodoroFailed: Boolean
) {
    // This uses the title's 24sp size at normal weight. The completed text continues with
    // session_done_message_2 in SessionSummaryItem.
    Text(
        text = if (isPomodoroFailed) {
            // A true flag shows pomodoro_incomplete whatever session type the page serves, since
            // nothing else is checked.
            stringResource(R.string.pomodoro_incomplete)
        } else {
            stringResource(R.string.session_done_message_1)
        },
        color = AppColors.themeTone01,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
}
