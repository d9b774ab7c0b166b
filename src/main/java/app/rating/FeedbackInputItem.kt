/*
 * Renders the feedback text field as one lazy list item. It is bound to a text state owned by the
 * page, so what the user types can be read later by the submit action.
 */
package app.rating

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.detox.ui.HintTextField
import app.res2.StringIds

class FeedbackInputItem(
    private val feedbackText: MutableState<TextFieldValue>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        HintTextField(
            hintText = stringResource(
                StringIds.enter_your_suggetion
            ),
            enteredText = feedbackText,
            maxLines = 5,
            cornerRadius = 10f,
        )
    }
}
