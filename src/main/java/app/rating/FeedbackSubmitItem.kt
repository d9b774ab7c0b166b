/*
 * Renders the submit button as a lazy list item. Each composition creates a new
 * FeedbackSubmitAction over the shared text state and view model, and a click runs that action's
 * checks and submission.
 */
package app.rating

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.detox.ui.ActionButton
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

class FeedbackSubmitItem(
    private val feedbackText: MutableState<TextFieldValue>,
    private val viewModel: MainActivityPageViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ActionButton(
            text = stringResource(
                StringIds.submit
            ),
            onClick = FeedbackSubmitAction(feedbackText, viewModel)
        )
    }
}
