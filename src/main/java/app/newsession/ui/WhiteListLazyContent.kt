/*
 * Fills the whitelist picker's lazy list with a leading spacer24 item, followed by one
 * WhiteListItemContent row per app. Because it is a (LazyListScope) -> Unit, it can serve as lazy
 * list content.
 */
package app.newsession.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import androidx.compose.runtime.MutableState

class WhiteListLazyContent(
    private val whiteListApps: List<WhiteListAppItem>,
    private val sessionType: SessionType,
    private val viewModel: NewSessionPageViewModel,
    private val showWhiteListDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = WhiteListComposables.spacer24)
        scope.items(
            count = whiteListApps.size,
            contentType = { index -> NullKeyFactory.instance(whiteListApps[index]) },
            itemContent = {
                WhiteListItemContent(whiteListApps, sessionType, viewModel, showWhiteListDialog)(this, it)
            }
        )
    }
}
