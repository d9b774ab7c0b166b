/*
 * Counts down from remainingMillis but measures progress against the full phaseMillis. Whether the
 * session is running is queried from SessionHolder on every tick rather than fixed at
 * construction.
 */
package app.productivity

import android.os.CountDownTimer
import app.session.SessionHolder
import io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage.ProductivityOnViewModel
import kotlinx.coroutines.launch

/** Counts the time left in the current work or break phase; at its end the next phase loads. */
class PomodoroCountDownTimer(
    remainingMillis: Long,
    private val phaseMillis: Long,
    private val viewModel: ProductivityOnViewModel
) : CountDownTimer(remainingMillis, 1000L) {
    override fun onTick(millisUntilFinished: Long) = ProductivityOnViewModel.updatePomodoroProgress(
        viewModel, phaseMillis, SessionHolder.isPomodoroSessionRunning(), millisUntilFinished
    )

    override fun onFinish() {
        // The next phase loads in the view model's scope, so the work is tied to the view model's
        // lifetime rather than to this timer's.
        viewModel.viewModelScope.launch { viewModel.loadNextPhase() }
    }
}
