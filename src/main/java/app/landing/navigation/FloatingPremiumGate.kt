/*
 * Composable slot that shows the account page only while its boolean argument is true, passing
 * along the captured visibility state for that page to read or change.
 */
package app.landing.navigation

import app.accountpage.AccountPageHome
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class FloatingPremiumGate(
    val visibleState: MutableState<Boolean>,
) : Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(showGate: Boolean, composer: Composer, changed: Int) {
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.changed(showGate)) 4 else 2) else changed
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showGate) {
            AccountPageHome(visibleState, composer, 6)
        }
    }
}
