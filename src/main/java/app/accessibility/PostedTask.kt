package app.accessibility

import app.callbacks.j_2
import com.google.firebase.messaging.FirebaseMessaging
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService

/**
 * Runnable that runs one of a few small actions on [target], chosen by [kind].
 */
class PostedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as MyAccessibilityService).performGlobalAction(1)
                return
            }
            1 -> {
                // Runs the pending runnable once, then clears it
                val pending = target as j_2.d_2
                val runnable = pending.b
                if (runnable != null) {
                    runnable.run()
                    pending.b = null
                }
                return
            }
            else -> {
                val messaging = target as FirebaseMessaging
                if (messaging.f.b()) {
                    messaging.h()
                }
                return
            }
        }
    }
}
