/*
 * Holds an i1_2 built from a factory that always returns null.
 */
package app.state

import Q.i1_2

object LocalDefaults {
    val defaultLocal: i1_2<Any?> = i1_2(NullLocalDefault)

    object NullLocalDefault : () -> Any? {
        override fun invoke(): Any? = null
    }
}
