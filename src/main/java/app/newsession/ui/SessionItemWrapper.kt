/*
 * Adapts premiumGuard to the (Composer, Int) -> Unit shape, so that an item's content can be
 * wrapped together with both view models, the item count and the open state.
 */
package app.newsession.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

internal class SessionItemWrapper(
    private val isOpen: MutableState<Boolean>,
    private val mainViewModel: MainActivityPageViewModel,
    private val sessionViewModel: NewSessionPageViewModel,
    private val itemCount: Int,
    private val content: @Composable () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * The composer and index arguments are not forwarded. premiumGuard receives only the values
     * captured at construction, with isOpen passed as showOnIndex.
     */
    override fun invoke(composer: Composer, index: Int) {
        premiumGuard(
            showOnIndex = isOpen,
            viewModel = mainViewModel,
            sessionViewModel = sessionViewModel,
            itemCount = itemCount,
            item = content
        )
    }
}
