/*
 * Closes the rating dialog: it logs an analytics close event, then sets the shared
 * dialog-visibility state to false.
 */
package app.rating

import androidx.compose.runtime.MutableState

import app.analytics.Analytics

class CloseRatingDialogAction(private val showRatingDialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "RatingDialog", "close")
        // Hide the rating dialog
        showRatingDialogState.value = false
    }
}
