/*
 * Builds an x_2 from putElement calls that alternate between a key element and a value element,
 * storing each value under the key just seen.
 */
package app.json.tree

import L0.N_2
import la.a_2
import la.b_2
import la.c_2
import la.h_2
import la.x_2
import la.y_2
import la.z

internal class JsonTreeObjectEncoder(json: a_2, nodeConsumer: (h_2) -> Unit) :
    JsonTreeMapEncoder(json, nodeConsumer) {

    private lateinit var tag: String
    private var expectingKey: Boolean = true

    override fun buildElement(): h_2 = x_2(content)

    override fun putElement(key: String, element: h_2) {
        // A z key gives its b() text as the tag. An x_2 or b_2 key throws the exception that N_2.b
        // builds, and the next call still expects a key.
        if (expectingKey) {
            // Only primitive elements can be used as keys
            tag = when (element) {
                is z -> element.b()
                is x_2 -> throw N_2.b(y_2.b)
                is b_2 -> throw N_2.b(c_2.b)
            }
            expectingKey = false
        } else {
            content[tag] = element
            expectingKey = true
        }
    }
}
