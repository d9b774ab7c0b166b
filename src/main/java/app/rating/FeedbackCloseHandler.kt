package app.rating

import app.analytics.Analytics
import app.mainpage.state.SetRatingFeedbackPageState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import kotlin.jvm.functions.Function0

/**
 * Closing the feedback page without submitting still sets FEEDBACK_GIVEN, the same as a submit.
 */
class FeedbackCloseHandler(
    private val viewModel: MainActivityPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "RatingFeedbackPageHome", "close")
        DToxSharedPrefs.FEEDBACK_GIVEN = true
        viewModel.setState(SetRatingFeedbackPageState(isRatingFeedbackPageOpen = false))
    }
}
