/*
 * Fills the feedback page's lazy column in a fixed top-to-bottom order: title bar, message, text
 * input and submit button, with spacer items between them. The same text state goes to both the
 * input and submit items, so the submit button reads exactly what was typed.
 */
package app.rating

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

class FeedbackLazyListBuilder(
    private val feedbackText: MutableState<TextFieldValue>,
    private val viewModel: MainActivityPageViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = spacerTop16Item)
        scope.item { FeedbackTopBarItem(viewModel)(this) }
        scope.item(content = spacer34Item)
        scope.item(content = feedbackMessageItem)
        scope.item(content = spacerBottom16Item)
        scope.item { FeedbackInputItem(feedbackText)(this) }
        scope.item(content = spacer24Item)
        scope.item { FeedbackSubmitItem(feedbackText, viewModel)(this) }
        scope.item(content = spacer100Item)
    }
}
