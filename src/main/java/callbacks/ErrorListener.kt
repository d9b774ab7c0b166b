/*
 * Callback for reacting when an ErrorItem is added or deleted.
 */
package callbacks

import items.ErrorItem

interface ErrorListener {
    fun handleAdd(error: ErrorItem)
    fun handleDelete(error: ErrorItem)
}
