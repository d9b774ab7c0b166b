/*
 * Applies the key getter to the element at a list index, and bad indices throw.
 */
package app.accountpage

class ItemIndexMapper(
    private val keyGetter: (Any?) -> (Any?),
    private val items: List<Any?>
) : (Int) -> (Any?) {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return keyGetter.invoke(item)
    }
}
