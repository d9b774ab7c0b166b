/*
 * Calls Greeting with the stored flags with the lowest bit set; the Int argument of invoke is
 * ignored.
 */
package app.accessibility2

import Q.A0_2
import Q.j_2

public class AccessibilityOverlayWrapper(
    val changed: Int
) : Function2<j_2, Int, Unit> {
    override fun invoke(c: j_2, y: Int) {
        Greeting(A0_2.a(changed or 1), c)
    }
}
