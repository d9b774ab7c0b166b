/*
 * Renders the feedback page's title bar as a lazy list item. Its close icon's handler logs the
 * close, marks feedback as given and hides the page through the view model.
 */
package app.rating

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.detox.ui.PageTitleBar
import app.res2.ActivityIds
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

class FeedbackTopBarItem(
    private val viewModel: MainActivityPageViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        PageTitleBar(
            iconRes = ActivityIds.ic_close,
            pageTitle = stringResource(StringIds.enter_feedback_page_title),
            isClose = FeedbackCloseHandler(viewModel)
        )
    }
}
