/*
 * Composable slot that shows the new-session screen only while its boolean argument is true. It
 * passes in the captured visibility state so the screen can close itself.
 */
package app.landing.navigation

import app.newsession.ui.newSessionScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class FloatingPremiumSlot(
    val visibleState: MutableState<Boolean>,
) : Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(visible: Boolean, composer: Composer, changed: Int) {
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.changed(visible)) 4 else 2) else changed
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (visible) {
            newSessionScreen(visibleState, composer, 6)
        }
    }
}
