/*
 * Base node that stores the coordinates handed to N0 and exposes them only when their p() check
 * passes. It also owns a DefaultRequester built from itself.
 */
package relocation

import A7.t_2
import v0.p_2
import app.ui.drawdelegate.f_2
import app.ui.drawdelegate.w_2

abstract class BringIntoViewNode : c0.g_2.c_2(), w0.f_2, w_2, f_2 {
    override fun i0(): t_2 = w0.b_2.b

    var layoutCoordinates: p_2? = null

    final override fun N0(coordinates: p_2) {
        layoutCoordinates = coordinates
    }

    final override fun e(size: Long) = Unit

    fun getAttachedCoordinates(): p_2? {
        return layoutCoordinates?.takeIf { it.p() }
    }

    final override fun <T> r(c_: w0.c_2<T>): T = Q.c_2.a(this, c_)

    val defaultRequester: DefaultRequester = DefaultRequester(this)
}
