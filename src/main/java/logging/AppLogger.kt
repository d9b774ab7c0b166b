/*
 * Sends every log call to logcat under the single tag DTox. Messages go out at debug level unless
 * v or w is called, and throwables go out at error level with their stack trace.
 */
package logging

import android.util.Log

/** The app's debug log: every message goes to logcat under one tag. */
object AppLogger {
    private const val TAG = "DTox"

    /** Callers reach the logger as AppLogger, AppLogger.instance or AppLogger.Default. */
    val instance: AppLogger get() = this
    val Default: AppLogger get() = this

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    /**
     * The aliases below only forward, so a change to log or to the level calls reaches every
     * caller.
     */
    fun logMessage(message: String) = log(message)
    fun d(message: String) = log(message)
    fun v(message: String) {
        Log.v(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun logException(e: Throwable) = log(e)
    fun logError(e: Throwable) = log(e)
    fun error(e: Throwable) = log(e)
    fun e(e: Throwable) = log(e)
}
