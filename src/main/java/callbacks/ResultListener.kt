/*
 * Callback for reacting when a ResultItem is updated or removed.
 */
package callbacks

import items.ResultItem

interface ResultListener {
    fun handleUpdate(result: ResultItem)
    fun handleRemove(result: ResultItem)
}
