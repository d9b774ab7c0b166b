/*
 * Builds the lazy-list item for the title bar, which shows the close icon with an empty title and
 * runs a CloseAction carrying fromHome and the view model.
 */
package app.premium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.detox.ui.PageTitleBar
import app.res2.ActivityIds
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

internal fun CloseIconItem(
    fromHome: Boolean,
    viewModel: MainActivityPageViewModel,
): @Composable LazyItemScope.() -> Unit = {
    PageTitleBar(
        iconRes = ActivityIds.ic_close,
        pageTitle = "",
        isClose =
            CloseAction(fromHome, viewModel),
    )
}
