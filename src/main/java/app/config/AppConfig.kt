/*
 * Holds three plain process-lifetime flags that initialize puts back to their start values. It
 * also provides package-name lookups and one shared Gson for JSON.
 */
package app.config

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import com.google.gson.Gson

/** Process-wide settings of the running app, and the helpers the pages share for apps and JSON. */
object AppConfig {
    private val gson = Gson()

    /** The main page's starting operations run once for each start of the app. */
    var startingOperationsPending = true

    /** "Not now" on the accessibility setup page: the page stays away until the app restarts. */
    var isAccessibilitySkip = false

    /** While set, the accessibility service passes every event through unchecked. */
    var skipAccessibilityChecks = false

    fun initialize() {
        startingOperationsPending = true
        isAccessibilitySkip = false
        skipAccessibilityChecks = false
    }

    fun toJson(value: Any?): String = gson.toJson(value)

    fun getDeviceName(): String = Build.MANUFACTURER ?: ""

    /**
     * Falls back to the package name itself when no such package is installed.
     */
    fun getAppName(context: Context, packageName: String): String = try {
        val packageManager = context.packageManager
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    /**
     * Null when the package is not installed, so callers must handle a missing icon.
     */
    fun getAppIcon(context: Context, packageName: String): Drawable? = try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
