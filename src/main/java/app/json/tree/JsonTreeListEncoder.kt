/*
 * Encodes list elements using each index as its tag, then parses the tags back into positions in
 * the list given to b_2.
 */
package app.json.tree

import ia.e_2
import la.a_2
import la.b_2
import la.h_2

internal class JsonTreeListEncoder(json: a_2, nodeConsumer: (h_2) -> Unit) : JsonTreeEncoder(json, nodeConsumer) {
    private val elements = mutableListOf<h_2>()

    override fun elementTag(descriptor: e_2, index: Int): String {
        return index.toString()
    }

    override fun buildElement(): h_2 = b_2(elements)

    override fun putElement(key: String, element: h_2) {
        // Tag "2" inserts at index 2. An index past the list size throws
        // IndexOutOfBoundsException.
        val idx = key.toInt()
        elements.add(idx, element)
    }
}
