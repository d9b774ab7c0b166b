package app.collections.mapentry

import app.collections.MutableSetBase

/**
 * Abstract set of a map's entries; lookups and removals go through the backing map.
 */
public abstract class MapEntrySetView<E : Map.Entry<K, V>, K, V> : MutableSetBase<E>() {
    final override fun contains(element: E): Boolean = (this as MapBase<K, V>).map.containsEntry(element)

    final override fun remove(element: E): Boolean {
        var removed = false
        // Subclasses must also be MapBase, or this cast throws.
        with(this as MapBase<K, V>) {
            map.checkForComodification()
            val index = map.findIndex(element.key)
            // An entry is removed only when its key exists and the stored value equals its value.
            if (index >= 0 && map.data!![index] == element.value) {
                map.removeAt(index)
                removed = true
            }
        }
        return removed
    }
}
