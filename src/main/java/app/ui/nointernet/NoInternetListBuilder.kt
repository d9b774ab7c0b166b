/*
 * Fills the lazy column of the no-internet screen and passes the same launcher down to the button
 * item.
 */
package app.ui.nointernet

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope

/** Adds the items of the no-internet screen to the list. */
class NoInternetListBuilder(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Items appear in call order, so this sequence is the top-to-bottom layout; a null key and
        // content type leave each item keyed by its position.
        scope.item(null, null, NoInternetItems.topSpacer)
        scope.item(null, null, NoInternetItems.iconItem)
        scope.item(null, null, NoInternetItems.spacer48Item)
        scope.item(null, null, NoInternetItems.titleItem)
        scope.item(null, null, NoInternetItems.spacer8Item)
        scope.item(null, null, NoInternetItems.descItem)
        scope.item(null, null, NoInternetItems.spacer32Item)
        scope.item(null, null, TurnOnButtonItem(launcher))
        scope.item(null, null, bottomSpacer)
    }
}
