/*
 * Wraps one BlankWindowHelper.showBlankWindow call for this service in a Runnable, so it can be
 * scheduled and run later.
 */
package app.tasks

import android.accessibilityservice.AccessibilityService
import app.overlay.BlankWindowHelper

/** Keeps the blank window over the screen: shows it again if it is no longer in place. */
class BlankWindowTask(private val service: AccessibilityService) : Runnable {
    override fun run() {
        BlankWindowHelper.showBlankWindow(service, false)
    }
}
