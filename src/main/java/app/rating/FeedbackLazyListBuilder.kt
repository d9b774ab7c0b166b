package app.rating

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue
import app.rating.FeedbackListItems.spacer100Item
import app.rating.FeedbackListItems.spacer24Item
import app.rating.FeedbackListItems.spacer34Item
import app.rating.FeedbackListItems.spacerBottom16Item
import app.rating.FeedbackListItems.spacerTop16Item
import app.rating.FeedbackListItems.feedbackMessageItem
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import kotlin.jvm.functions.Function1

class FeedbackLazyListBuilder(
    private val feedbackText: MutableState<TextFieldValue>,
    private val viewModel: MainActivityPageViewModel
) : Function1<LazyListScope, Unit> {
    /**
     * Builds the page top to bottom: spacer, title bar, spacer, message, spacer, text field,
     * spacer, submit button, bottom spacer. Item order is display order.
     */
    override fun invoke(ex: LazyListScope) {
        ex.item(content = spacerTop16Item)
        // Items needing the view model or text state are wrapped per call; the spacer and message
        // items are shared instances from FeedbackListItems.
        ex.item(
            content = composableLambdaInstance(
                -1036294840,
                true,
                FeedbackTopBarItem(viewModel)
            )
        )
        ex.item(content = spacer34Item)
        ex.item(content = feedbackMessageItem)
        ex.item(content = spacerBottom16Item)
        ex.item(
            content = composableLambdaInstance(
                -1506841916,
                true,
                FeedbackInputItem(feedbackText)
            )
        )
        ex.item(content = spacer24Item)
        ex.item(
            content = composableLambdaInstance(
                -1742115454,
                true,
                FeedbackSubmitItem(feedbackText, viewModel)
            )
        )
        ex.item(content = spacer100Item)
    }
}
