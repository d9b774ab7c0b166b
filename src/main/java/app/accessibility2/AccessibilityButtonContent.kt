/*
 * Function object that calls ActionButton with the stored label, handler and flags; the Int
 * argument of invoke is unused.
 */
package app.accessibility2

import Q.A0_2
import Q.j_2

public class AccessibilityButtonContent(
    val label: String,
    val onClick: () -> Unit,
    val changed: Int
) : Function2<j_2, Int, Unit> {

    override fun invoke(c: j_2, i: Int) {
        ActionButton(label, onClick, c, A0_2.a(changed or 1))
    }
}
