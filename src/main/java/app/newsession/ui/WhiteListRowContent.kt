/*
 * Turns a whitelist into lazy-list content by adding one item per entry, each drawn by a new
 * WhiteListAppItemRow that shares removeState.
 */
package app.newsession.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

internal class WhiteListRowContent (
        val items: List<WhiteListAppItem>,
        val removeState: MutableState<WhiteListAppItem>) : Function1<LazyListScope, Unit> {
    override fun invoke(
        scope: LazyListScope
    ) {
        // No key is passed, so each item's identity follows its position, not its app.
        scope.items(
            items.size,
            itemContent = { WhiteListAppItemRow(items = items, removeState = removeState)(this, it) }
        )
    }
}
