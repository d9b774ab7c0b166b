/*
 * Shows the Pomodoro page title bar with a close icon, whose click handler is built from
 * showExitAlert.
 */
package app.newsession.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.detox.ui.PageTitleBar

internal class PomodoroCloseItem(
    private val showExitAlert: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // remember keeps one BackClickHandler across recompositions, so the bar gets the same
        // callback object each time.
        PageTitleBar(
            iconRes = R.drawable.ic_close,
            pageTitle = stringResource(R.string.pomodoro),
            isClose = remember { BackClickHandler(showExitAlert) }
        )
    }
}
