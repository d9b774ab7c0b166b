package relocation

import F0.i_2
import F6.w_2
import kotlin.jvm.internal.y_2
import v0.Y_2
import x.B_2
import app.ui.drawdelegate.g_2

// Mode 0 yields the rect to bring into view, any other mode stores the current local value into the target ref
class RelocationLambda(private val target: Any?, private val node: c0.g_2.c_2, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any non-zero mode writes a value into the target ref and returns Unit instead of a rect.
        if (mode != 0) {
            val responder = node as B_2
            val local = Y_2.a_5
            val coordinates = g_2.a(responder, local)
            val state = target as y_2<Any?>
            state.a = coordinates
            return Unit
        }
        // A given rect is used as is. Null falls back to a rect sized from the node's coordinates,
        // or stays null when detached.
        var rect = target as h0.d_2?
        if (rect == null) {
            val coordinates = (node as BringIntoViewResponder).getAttachedCoordinates()
            rect = if (coordinates != null) {
                val size = w_2.h(coordinates.a())
                i_2.a(h0.c_2.b, size)
            } else {
                null
            }
        }
        return rect
    }

}
