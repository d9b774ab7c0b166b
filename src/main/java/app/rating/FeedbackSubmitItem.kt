package app.rating

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.detox.ui.ActionButton
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import kotlin.jvm.functions.Function3

/**
 * Submit button item; it builds FeedbackSubmitAction over the shared text state, so a click reads
 * the text current at click time.
 */
class FeedbackSubmitItem(
    private val feedbackText: MutableState<TextFieldValue>,
    private val viewModel: MainActivityPageViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        ActionButton(
            text = stringResource(
                StringIds.submit
            ),
            onClick = FeedbackSubmitAction(feedbackText, viewModel)
        )
    }
}
