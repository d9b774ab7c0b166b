/*
 * Keeps at most one white full-screen overlay attached through the accessibility service, held in
 * blankView. Showing it turns on AppConfig.skipAccessibilityChecks before anything else happens.
 * Hiding it removes the view, clears the reference and turns the flag off again. The optional
 * send-home path presses Home and schedules ServiceRestoreTask on the main thread one second
 * later.
 */
package app.overlay

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.config.AppConfig
import app.tasks.ServiceRestoreTask

/**
 * The blank window: a plain full-screen overlay of the accessibility service over whatever is on
 * the screen. While it is shown the service passes events through unchecked.
 */
object BlankWindowHelper {
    /**
     * Non-null exactly while the overlay is attached, which is how repeated show calls avoid
     * adding a second view.
     */
    private var blankView: View? = null

    /** With sendHome the user is sent to the home screen and the window goes a second later. */
    fun showBlankWindow(service: AccessibilityService, sendHome: Boolean) {
        // The flag is set even when the view already exists, so a second show call still leaves
        // checks skipped.
        AppConfig.skipAccessibilityChecks = true
        if (blankView == null) {
            val view = View(service)
            view.setBackgroundColor(Color.WHITE)
            val layoutParams = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.OPAQUE
            )
            (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, layoutParams)
            blankView = view
        }
        if (sendHome) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
            // The task runs on the main looper after 1000 ms, whether or not hideBlankWindow has
            // been called in between.
            Handler(Looper.getMainLooper()).postDelayed(ServiceRestoreTask(service), 1000L)
        }
    }

    fun hideBlankWindow(service: AccessibilityService) {
        // Safe to call with nothing shown: removal is skipped, but the skip flag is still cleared.
        blankView?.let { (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it) }
        blankView = null
        AppConfig.skipAccessibilityChecks = false
    }
}
