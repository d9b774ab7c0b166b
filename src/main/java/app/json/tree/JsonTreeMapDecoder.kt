/*
 * Decodes a map from x_2 by treating each entry as two elements in a row: its key, then its value,
 * both sharing one key as their tag.
 */
package app.json.tree

import ia.e_2
import la.a_2
import la.h_2
import la.i_2
import la.x_2

internal class JsonTreeMapDecoder(
    json: a_2,
    override val jsonObject: x_2
) : JsonTreeDecoder(json, jsonObject, null, null) {
    private val keys = jsonObject.keys.toList()
    private val size: Int = keys.size * 2
    private var position = -1

    override fun elementName(desc: e_2, index: Int): String {
        // Indices 4 and 5 both map to keys[2], the third entry's key.
        val i = index / 2
        return keys[i]
    }

    override fun endStructure(descriptor: e_2) {}

    override fun decodeElementIndex(descriptor: e_2): Int {
        // With 2 keys, size is 4, so calls return 0, 1, 2, 3 and then -1.
        while (position < size - 1) {
            position++
            return position
        }
        // All keys and values have been read
        return -1
    }

    override fun currentElement(tag: String): h_2 {
        // Even positions are keys, odd positions are their values
        return if (position % 2 == 0) i_2.b(tag) else jsonObject.getValue(tag)
    }
}
