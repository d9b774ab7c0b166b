/*
 * Title-bar slot that draws the captured icon, using the title as its content description and a
 * fixed dark tint.
 */
package app.ui.titlebar

import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class TitleBarContentSlot(
    val icon: ImageVector,
    val title: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 2 and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The tint is hard-coded, so the icon color does not follow the theme.
            Icon(icon, title, Modifier, Color(0xFF413D4B), composer, 3456)
        }
    }
}
