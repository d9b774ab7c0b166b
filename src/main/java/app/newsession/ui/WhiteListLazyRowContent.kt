/*
 * Fills a lazy list with one WhiteListAppRow per whitelist entry. All rows share the same
 * selectedState.
 */
package app.newsession.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

class WhiteListLazyRowContent(private val whiteListItems: List<WhiteListAppItem>, private val selectedState: MutableState<WhiteListAppItem?>) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        // The scope arrives untyped and is cast here; anything other than a LazyListScope throws
        // ClassCastException.
        val lazyScope = scope as LazyListScope
        lazyScope.items(
            whiteListItems.size,
            contentType = IndexedItemKeyMapper(NullKeyProvider, whiteListItems),
            itemContent = WhiteListAppRow(whiteListItems, selectedState)
        )
    }
}
