/*
 * Builds the lazy-list item for the page's top bar. It shows a close icon with an empty title, and
 * its close action is a kind 0 back handler, so a tap logs the back event and dismisses the page.
 */
package features.dndpermission

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.session.SessionType
import app.detox.ui.PageTitleBar
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

internal fun DndPermissionCloseItem(
  sessionType: SessionType,
  viewModel: MainActivityPageViewModel
): @Composable LazyItemScope.() -> Unit = {
  PageTitleBar(
    R.drawable.ic_close,
    "",
    isClose = DndPermissionBackHandler(0, sessionType, viewModel)
  )
}
