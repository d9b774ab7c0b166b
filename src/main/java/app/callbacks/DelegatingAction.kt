/*
 * Runs the supplied lambda, passing this action itself, whenever it is performed.
 */
package app.callbacks

import kotlin.jvm.functions.Function1

class DelegatingAction(
    enabled: Boolean,
    val action: Function1<SwitchableAction, Unit>
) : SwitchableAction(enabled) {

    override fun perform() {
        action(this)
    }

}
