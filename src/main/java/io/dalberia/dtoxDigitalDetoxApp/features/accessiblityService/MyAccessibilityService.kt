/*
 * Receives accessibility events, copies the fields it needs into a MyAccessibilityEvent and runs
 * the checks on a background coroutine. The checks run in a fixed order: the config switch, this
 * app's own package, whether a session is running, settings or installer screens that show the
 * app's name, and last the session whitelist. Both blocking paths show BlankWindowHelper's window
 * on the main thread, and the settings path also posts timed tasks. Session state comes from
 * SessionHolder, and the whitelist comes from the Room database and DToxSharedPrefs.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService

import android.accessibilityservice.AccessibilityService
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.battery.BackgroundRestrictionHelper
import app.config.AppConfig
import app.overlay.BlankWindowHelper
import app.session.SessionHolder
import app.tasks.BlankWindowTask
import app.tasks.ServiceActionTask
import app.tasks.ServiceRestoreTask
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.data.MyAccessibilityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * While a detox session or a Pomodoro work phase runs, sends the user away from apps that are not
 * whitelisted and covers the settings screens from which the session could be ended.
 */
class MyAccessibilityService : AccessibilityService() {

    /**
     * IO suits the database lookup and the tree walks. SupervisorJob keeps one failed check from
     * cancelling the scope for later events.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // An event without a payload is dropped before any coroutine starts.
        if (event == null) return
        // The fields are copied into a plain object so the coroutine can use them after this
        // callback returns. A null package, class or description becomes an empty string, and the
        // text parts are joined with spaces.
        initReturnConditions(
            MyAccessibilityEvent(
                eventType = event.eventType,
                contentChangeTypes = event.contentChangeTypes,
                packageName = event.packageName?.toString() ?: "",
                className = event.className?.toString() ?: "",
                text = event.text.joinToString(" "),
                contentDescription = event.contentDescription?.toString() ?: ""
            ),
            event.source
        )
    }

    override fun onInterrupt() {
    }

    /** Runs the blocking checks for the current window in turn; the first true ends the chain. */
    fun initReturnConditions(event: MyAccessibilityEvent, node: AccessibilityNodeInfo?): Job = scope.launch {
        try {
            // A config switch turns off every check at once.
            if (AppConfig.skipAccessibilityChecks) return@launch
            // rootInActiveWindow is read on the IO thread and is null when there is no active
            // window.
            val root = rootInActiveWindow
            // A null or empty root package falls back to the event's package name.
            val packageName = if (!root?.packageName.isNullOrEmpty()) root!!.packageName.toString() else event.packageName
            // Events from this app, by either package name, are never checked, so its own screens
            // and blank window are never blocked.
            if (packageName == this@MyAccessibilityService.packageName || event.packageName == this@MyAccessibilityService.packageName) return@launch
            // When no session is running, nothing is blocked, including settings screens.
            if (shouldSkipPackage(packageName)) return@launch
            // Settings screens are checked before the whitelist, so a whitelisted settings app is
            // still covered while it shows this app.
            if (checkNodeBlocking(event, node, root)) return@launch
            checkDetoxSessionBlocking(packageName, event)
        } catch (e: Exception) {
            // Any exception is logged and not rethrown, so a failure ends only this event's check.
            AppLogger.log(e)
        } catch (e: StackOverflowError) {
            // StackOverflowError is an Error, not an Exception, so it needs its own catch. The
            // recursive showsText walk over a deep view tree can raise it.
            AppLogger.log(e)
        }
    }

    /** Nothing is checked outside a running detox session or Pomodoro work phase, nor for an event without a package. */
    private fun shouldSkipPackage(packageName: String): Boolean =
        packageName.isBlank() || !(SessionHolder.isDetoxSessionRunning() ||
            (SessionHolder.isPomodoroSessionRunning() && SessionHolder.isPomodoroWorkSession()))

    /**
     * A settings or package installer screen that shows this app (its app info, its accessibility
     * page, its uninstall dialog) could stop the service or the app: it is covered.
     */
    suspend fun checkNodeBlocking(event: MyAccessibilityEvent, node: AccessibilityNodeInfo?, root: AccessibilityNodeInfo?): Boolean {
        // The active window's root is preferred over the event's source node, so the whole screen
        // is searched.
        val screen = root ?: node ?: return false
        val screenPackage = screen.packageName?.toString() ?: event.packageName
        // This is a plain substring test, so any package whose name contains settings or
        // packageinstaller is inspected.
        if (!screenPackage.contains("settings") && !screenPackage.contains("packageinstaller")) return false
        // The search looks for the app's own label from R.string.app_name, ignoring case, anywhere
        // in a node's text.
        return if (showsText(screen, getString(R.string.app_name))) blockSettings() else false
    }

    /**
     * Searches depth-first over the whole tree, and any stops at the first matching child. A null
     * child counts as no match.
     */
    private fun showsText(node: AccessibilityNodeInfo?, text: String): Boolean {
        if (node == null) return false
        // Only node.text is compared, not contentDescription. A longer text that contains the
        // name, such as a page title, also matches.
        if (node.text?.toString()?.contains(text, ignoreCase = true) == true) return true
        return (0 until node.childCount).any { showsText(node.getChild(it), text) }
    }

    private suspend fun blockSettings(): Boolean {
        // The blank window covers the screen; the tasks then take the user back out of it and
        // restore the screen, one second apart.
        suspend fun showBlankBlockWindowWithReturnTrue(): Boolean {
            // Handlers and the window are used on the main thread. showBlankWindow runs now, and
            // the posted tasks run 1, 2, 3 and 4 seconds later.
            withContext(Dispatchers.Main) {
                Handler(Looper.getMainLooper()).postDelayed(BlankWindowTask(this@MyAccessibilityService), 1000L)
                Handler(Looper.getMainLooper()).postDelayed(ServiceActionTask(this@MyAccessibilityService, GLOBAL_ACTION_BACK), 2000L)
                // This posted lambda performs a back action directly, a second after
                // ServiceActionTask's.
                Handler(Looper.getMainLooper()).postDelayed({ performGlobalAction(GLOBAL_ACTION_BACK) }, 3000L)
                Handler(Looper.getMainLooper()).postDelayed(ServiceRestoreTask(this@MyAccessibilityService), 4000L)
                BlankWindowHelper.showBlankWindow(this@MyAccessibilityService, false)
            }
            // The result is always true, so initReturnConditions stops after covering a settings
            // screen and the whitelist check never runs.
            return true
        }
        return showBlankBlockWindowWithReturnTrue()
    }

    /**
     * An app that is neither whitelisted for the session (app_list and the default whitelist) nor
     * exempt (launchers, keyboards, dialer, SMS and contacts handlers, system packages) is covered
     * and the user sent home.
     */
    private suspend fun checkDetoxSessionBlocking(packageName: String, event: MyAccessibilityEvent): Boolean {
        // Any one of three tests lets the app through: a row in app_list for the package, the
        // default list, or an exemption. The database lookup runs first, on the calling
        // coroutine's IO thread.
        if (DtoxDatabase.DatabaseProvider.instance.getWhiteListAppDao().findByPackageName(packageName) != null ||
            packageName in DToxSharedPrefs.DEFAULT_WHITE_LIST_APPS ||
            BackgroundRestrictionHelper.isExemptFromRestriction(this, packageName)
        ) return false
        // The log uses the event's package, which can differ from the checked packageName taken
        // from the root window.
        AppLogger.log("==> blocked ${event.packageName}")
        // Here the window is shown with true, unlike false on the settings path, and no timed
        // tasks are posted.
        withContext(Dispatchers.Main) { BlankWindowHelper.showBlankWindow(this@MyAccessibilityService, true) }
        // initReturnConditions ignores this result, since this is the last check.
        return true
    }
}
