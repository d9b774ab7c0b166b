/*
 * A click handler whose behaviour depends on actionType. Type 0 treats target as the selected-item
 * state, stores payload in it and logs a whitelist_delete event. Any other type reads stored and
 * current values from a y0.a1_2 target. When either axis has changed, it pushes updates to a
 * y0.x_2 payload, then saves the current values back for the next call.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import y0.a1_2

class WhitelistActionClick(private val actionType: Int, private val target: Any?, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        // The cast is nullable, so a null target skips the write, but the event is still logged.
        if (actionType == 0) {
            @Suppress("UNCHECKED_CAST")
            val selectedState = target as MutableState<WhiteListAppItem?>?
            selectedState?.value = payload as WhiteListAppItem?
            Analytics.logEvent(
                "PomodoroSessionPage",
                "NewPomodoroSessionPageHome",
                "whitelist_delete"
            )
            return
        }
        val scope = target as a1_2
        val horizontalRange = scope.e
        val verticalRange = scope.f
        val oldX = scope.c
        val oldY = scope.d
        // A missing range or stored value gives 0f for that axis. For example, a stored c of 10f
        // and a current value of 25f give diffX = 15f, which runs the update block.
        val diffX = if (horizontalRange != null && oldX != null) horizontalRange.a.invoke() - oldX else 0f
        val diffY = if (verticalRange != null && oldY != null) verticalRange.a.invoke() - oldY else 0f

        if (diffX != 0f || diffY != 0f) {
            val host = payload as y0.x_2
            val otherIndex = host.G(scope.a)
            val focusedNode = host.t()[host.A]
            if (focusedNode != null) {
                // An IllegalStateException here is swallowed, so the invalidate below still runs.
                try {
                    host.B?.setBoundsInScreen(host.l(focusedNode))
                } catch (e: IllegalStateException) {
                    // bounds are left unchanged
                }
            }

            host.d.invalidate()

            val otherNode = host.t()[otherIndex]
            val layoutNode = otherNode?.a?.c_4
            if (layoutNode != null) {
                if (horizontalRange != null) {
                    host.D.put(otherIndex, horizontalRange)
                }
                if (verticalRange != null) {
                    host.E.put(otherIndex, verticalRange)
                }
                host.C(layoutNode)
            }
        }

        // The stored values are refreshed even when nothing changed, so the next call measures
        // from this one.
        if (horizontalRange != null) {
            scope.c = horizontalRange.a.invoke()
        }
        if (verticalRange != null) {
            scope.d = verticalRange.a.invoke()
        }
    }
}
