/*
 * Returns the modifier that e_2.b builds from three things: the incoming modifier, an interaction
 * source kept in the composer, and a lambda that calls onClick.
 */
package app.accessibility2

import A.l_2
import A.m_2
import Q.j_2
import c0.g_2

public class AccessibilityButtonModifier(
    val onClick: () -> Unit
) : Function3<g_2, j_2, Int, g_2> {


    override fun invoke(
        m1: g_2,
        t: j_2,
        p0: Int
    ): g_2 {
        // Each e call is closed by a later E call. The inner pair surrounds the lookup and the
        // outer pair closes after e_2.b, so keep the pairs balanced.
        t.e(504687869)
        t.e(1563458279)
        // remembered interaction source, created on first composition
        var remembered = t.f()
        if (remembered === j_2.a_2.a) {
            remembered = m_2()
            t.A(remembered)
        }
        val interactionSource = remembered as l_2
        t.E()
        val modifier = androidx.compose.foundation.e_2.b(
            m1,
            interactionSource,
            null, false, null, { onClick() }, 28
        )
        t.E()
        return modifier
    }

}
