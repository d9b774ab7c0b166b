/*
 * Draws a title bar's round back button as a restartable composable, with the composer and the
 * change bits passed in by hand. It works out which arguments changed since the last composition.
 * It skips the body when none did and the composer allows skipping. Otherwise it draws an
 * IconButton whose content TitleBarContentSlot builds from the icon and the title. Finally it
 * registers TitleBarWithArgs as the restart block, so a recomposition calls it again with the same
 * arguments.
 */
package app.ui.titlebar

import androidx.compose.foundation.layout.f_2
import androidx.datastore.preferences.protobuf.k0_2
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Round back button showing the icon. Each argument's change state sits in its own 3-bit field of
 * changed.
 */
fun TitleBarContent(
    icon: ImageVector,
    modifier: Modifier,
    title: String,
    onBackClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    // This must be matched by the endRestartGroup call below on every path, including the skip
    // path. The number is the group's key.
    val composerImpl = composer.startRestartGroup(-93939789)
    // Collect which arguments changed since the last composition
    var flags = if ((changed and 0xe) == 0) (if (composerImpl.changed(icon)) 4 else 2) or changed else changed
    // Fields are icon 0xe, modifier 0x70, title 0x380 and onBackClick 0x1c00. A zero field means
    // unknown, so the composer is asked.
    if ((changed and 0x70) == 0) {
        // Each argument has its own 3-bit field. A changed argument sets the field's middle bit
        // and an unchanged one sets its low bit, so modifier gives 32 or 16.
        flags = flags or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        // For title, 256 means changed and 128 means unchanged.
        flags = flags or (if (composerImpl.changed(title)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        // The lambda is compared by instance, not by equals, so a new lambda object counts as
        // changed even if it does the same thing.
        flags = flags or (if (composerImpl.changedInstance(onBackClick)) 2048 else 1024)
    }
    // 1170 = 2+16+128+1024, meaning all four fields report unchanged, so the body can be skipped.
    if ((flags and 0x16db) == 1170 && composerImpl.skipping) {
        // Skipping leaves the button from the previous composition in place.
        composerImpl.skipToGroupEnd()
    } else {
        // Shifting by 9 moves onBackClick's field from 0x1c00 down to 0xe, where IconButton
        // expects its first argument.
        IconButton(
            onBackClick,
            k0_2.a(f_2.k(modifier, null, 3), CircleShape),
            false,
            null,
            null,
            composableLambda(composerImpl, 607955510, TitleBarContentSlot(icon, title)),
            composerImpl,
            ((flags shr 9) and 0xe) or 0x30000
        )
    }
    // Register how to recompose this content with the same arguments
    val recomposeScope = composerImpl.endRestartGroup()
    // A null scope means no restart is registered.
    if (recomposeScope != null) {
        // The block is built from the original changed value, not from flags.
        recomposeScope.block = TitleBarWithArgs(icon, modifier, title, onBackClick, changed)
    }
}
