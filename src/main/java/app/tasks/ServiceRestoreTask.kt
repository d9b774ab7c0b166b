/*
 * Wraps one BlankWindowHelper.hideBlankWindow call for the given service in a Runnable, the
 * counterpart of BlankWindowTask.
 */
package app.tasks

import android.accessibilityservice.AccessibilityService
import app.overlay.BlankWindowHelper

/** Restores the screen: the blank window goes and the service checks events again. */
class ServiceRestoreTask(private val service: AccessibilityService) : Runnable {
    override fun run() {
        BlankWindowHelper.hideBlankWindow(service)
    }
}
