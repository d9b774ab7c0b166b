/*
 * Applies a rating chosen in the rating dialog: logs it, stores it in the rating state, closes the
 * dialog, then routes by value.
 */
package app.rating

import android.content.Context
import app.analytics.Analytics
import logging.AppLogger
import app.mainpage.state.SetRatingFeedbackPageState
import app.store.StoreRating
import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

class RatingSelectedHandler(
    private val ratingState: MutableState<Int>,
    private val ratingDialogOpen: MutableState<Boolean>,
    private val localContext: Context,
    private val viewModel: MainActivityPageViewModel
) : Function1<Int, Unit> {
    override fun invoke(rating: Int) {
        AppLogger.instance.log("==>>$rating")
        applyRating(rating)
    }

    private fun applyRating(rating: Int) {
        Analytics.logEvent("AppSetup", "RatingDialog", "rating_$rating")
        ratingState.value = rating
        // Ratings of 4 and 5 set the feedback flag and call StoreRating.open. Ratings of 3 or
        // below show the feedback page instead and leave the flag for that page's submit or close
        // handler to set.
        val shouldOpenStore = rating >= 4
        if (shouldOpenStore) {
            DToxSharedPrefs.FEEDBACK_GIVEN = true
            ratingDialogOpen.value = false
            StoreRating.open(localContext)
        } else {
            ratingDialogOpen.value = false
            viewModel.onAction(SetRatingFeedbackPageState(ratingFeedback = true))
        }
    }
}
