/*
 * Asks AppOpsManager for the mode of each listed op for this app's uid and package name. If any op
 * reports a mode other than MODE_ALLOWED, the permission counts as missing.
 */
package app.permissions

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

/** MIUI's own permissions (its all-permissions screen): start in the background, show on the lock screen. */
private val MIUI_OPS = intArrayOf(10021, 10020)

/** Whether MIUI still withholds one of its own permissions that the app asks for on that screen. */
fun isPermissionMissing(): Boolean {
    val context = DToxApplication.AppContextProvider.getAppContext()
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // checkOpNoThrow returns a mode instead of throwing, so ignored, errored and default modes all
    // count as not allowed.
    return MIUI_OPS.any { appOps.checkOpNoThrow(it, Process.myUid(), context.packageName) != AppOpsManager.MODE_ALLOWED }
}
