/*
 * Wraps a callback in a mode fixed by the constructor. With a list, the argument is read as an
 * index, and the element there is passed on and its result returned. With a holder, the argument
 * is ignored: the holder's e is passed on after being reset to 0f, and Unit is returned.
 */
package calendar

import y.d0_2

class IndexedItemAction private constructor(
    private val mode: Int,
    private val onItem: (Any?) -> Any?,
    private val source: Any
) : (Any) -> Any? {

    constructor(onItem: (Any?) -> Any?, items: List<*>) : this(0, onItem, items)

    @Suppress("UNCHECKED_CAST")
    constructor(holder: d0_2, onItem: (Float) -> Unit) : this(1, onItem as (Any?) -> Any?, holder)

    override fun invoke(value: Any): Any? {
        return when (mode) {
            0 -> {
                val list = source as List<*>
                // A non-Number argument throws ClassCastException, and an index outside the list
                // throws IndexOutOfBoundsException.
                onItem(list[(value as Number).toInt()])
            }
            else -> {
                // Hand over the pending value and reset it.
                val holder = source as d0_2
                val item = holder.e
                holder.e = 0f
                onItem(item)
                Unit
            }
        }
    }
}
