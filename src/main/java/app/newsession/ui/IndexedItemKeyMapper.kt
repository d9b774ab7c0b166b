/*
 * Maps a list index to keyProvider applied to the item at that index.
 */
package app.newsession.ui

class IndexedItemKeyMapper(private val keyProvider: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyProvider(items[index])
}
