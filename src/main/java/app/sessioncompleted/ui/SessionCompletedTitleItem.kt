/*
 * Shows the page heading, oh_no or awesome, picked by isPomodoroFailed. It uses medium weight,
 * which sets it apart from the normal-weight message of the same 24 sp size.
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
 * Title text for a failed or completed session
 */
@Composable
fun SessionCompletedTitleItem(
    isPomodoroFailed: Boolean
) {
    // A false flag shows the success title. That covers every case where fewer rounds than planned
    // is not true, including no active pomodoro.
    Text(
        text = if (isPomodoroFailed) {
            // When given the same flag, SessionCompletedMessageItem shows pomodoro_incomplete with
            // this heading.
            stringResource(R.string.oh_no)
        } else {
            stringResource(R.string.awesome)
        },
        color = AppColors.themeTone01,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    )
}
