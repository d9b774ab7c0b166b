/*
 * Counts down from remainingMillis but reports progress against the full sessionDuration, so a
 * timer resumed partway shows the ring already partly filled. Each one-second tick forwards the
 * time left to ProductivityOnViewModel.updateDetoxProgress.
 */
package app.productivity

import android.os.CountDownTimer
import io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage.ProductivityOnViewModel

/** Counts a detox session's remaining time down each second into the page's timer and ring. */
class DetoxCountDownTimer(
    private val sessionDuration: Long,
    remainingMillis: Long,
    private val viewModel: ProductivityOnViewModel
) : CountDownTimer(remainingMillis, 1000L) {
    override fun onTick(millisUntilFinished: Long) =
        ProductivityOnViewModel.updateDetoxProgress(viewModel, sessionDuration, true, millisUntilFinished)

    // At the end the ring is full, which the page reads as the session's end.
    override fun onFinish() = ProductivityOnViewModel.updateDetoxProgress(viewModel, sessionDuration, true, 0L)
}
