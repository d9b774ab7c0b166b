/*
 * Wraps one performGlobalAction call in a Runnable. The action int is fixed at construction and
 * passed unchanged, and the returned success flag is dropped.
 */
package app.tasks

import android.accessibilityservice.AccessibilityService

/** Performs the global action (AccessibilityService.GLOBAL_ACTION_*) on the service. */
class ServiceActionTask(private val service: AccessibilityService, private val action: Int) : Runnable {
    override fun run() {
        service.performGlobalAction(action)
    }
}
