/*
 * Recompose callback that calls TitleBarContent again with the captured icon, modifier, title,
 * back action and flags. It ignores the changed value the composer passes in.
 */
package app.ui.titlebar

import androidx.compose.runtime.Composer
import runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class TitleBarWithArgs(
    val icon: ImageVector,
    val modifier: Modifier,
    val title: String,
    val onBackClick: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        TitleBarContent(icon, modifier, title, onBackClick, composer, flags)
    }
}
