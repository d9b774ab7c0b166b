/*
 * Checks the typed feedback and, if it passes, records it and closes the feedback page. Text that
 * is empty, or 30 characters or fewer, is rejected with a toast. Otherwise two analytics events
 * are logged, the preference flag is set and the view model hides the page.
 */
package app.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.Analytics
import app.mainpage.state.SetRatingFeedbackPageState
import app.res2.StringIds
import app.toast.Toaster
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedbackSubmitAction(
    private val feedbackText: MutableState<TextFieldValue>,
    private val viewModel: MainActivityPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        val result = feedbackText.value.text
        when {
            result.isEmpty() -> Toaster.show(StringIds.suggestion_required)
            // The bound is inclusive: 30 characters still fail, while 31 reach the submit branch.
            result.length <= 30 -> Toaster.show(StringIds.min_30_char_required)
            else -> {
                Analytics.logEvent("AppSetup", "RatingFeedbackPageHome", "submit")
                Analytics.logEvent(
                    "Feedback",
                    mapOf(
                        "Feedback_Message" to result,
                        "Feedback_Date" to SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            .format(Calendar.getInstance().time).toString()
                    )
                )
                DToxSharedPrefs.FEEDBACK_GIVEN = true
                viewModel.onAction(SetRatingFeedbackPageState(ratingFeedback = false))
                Toaster.show(StringIds.success)
            }
        }


    }
}
