/*
 * Handles closing the feedback page: logs a close event, marks feedback as given in shared
 * preferences, then asks the shared view model to hide the feedback page.
 */
package app.rating

import app.analytics.Analytics
import app.mainpage.state.SetRatingFeedbackPageState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

class FeedbackCloseHandler(
    private val viewModel: MainActivityPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "RatingFeedbackPageHome", "close")
        DToxSharedPrefs.FEEDBACK_GIVEN = true
        viewModel.onAction(SetRatingFeedbackPageState(ratingFeedback = false))
    }
}
