/*
 * Plays the failed or completed Lottie animation, choosing the asset file name from the failed
 * flag and sizing it to a 300 dp square.
 */
package app.sessioncompleted.ui

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.detox.ui.LottieAnimation

/**
 * Lottie animation for a failed or completed session
 */
@Composable
fun SessionLottieItem(
    context: Context,
    isPomodoroFailed: Boolean
) {
    LottieAnimation(
        context,
        if (isPomodoroFailed) "pomodoro_failed.json" else "session_complete_page.json",
        Modifier.height(300.dp).aspectRatio(1f),
        0f,
        0
    )
}
