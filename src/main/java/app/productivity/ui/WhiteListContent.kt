/*
 * Lazy-list item that hands the whole app list to WhiteListAppsRow as one item; the LazyItemScope
 * receiver is not used.
 */
package app.productivity.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

class WhiteListContent(
    private val apps: List<WhiteListAppItem>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        WhiteListAppsRow(
            apps = apps
        )
    }
}
