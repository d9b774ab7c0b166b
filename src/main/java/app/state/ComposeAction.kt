/*
 * Calls holder.compose with the stored key and lambda, ignores its own changed argument, and
 * passes the stored flags with bit 0 set through ChangedFlags.update.
 */
package app.state

import androidx.compose.runtime.internal.ComposableLambda
import runtime.ChangedFlags
import androidx.compose.runtime.Composer

class ComposeAction(
    val holder: StateHolderImpl,
    val key: Any,
    val pc: ComposableLambda,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignoredChanged: Int) {
        holder.compose(key, pc, composer, ChangedFlags.update(changed or 1))
    }

}
