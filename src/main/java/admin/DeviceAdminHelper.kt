/*
 * Wraps the device-policy service for one admin component, the receiver declared below, so the app
 * can request admin rights, check them and give them up. activate only opens the system request
 * screen, and the user decides there, so isAdminActive is how to learn the result.
 */
package admin

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.res2.StringIds

/** The app's device-admin binding, which keeps it from being uninstalled during a detox. */
class DeviceAdminHelper(private val context: Context) {
    private val adminComponent = ComponentName(context, DtoxDeviceAdminReceiver::class.java)

    fun isAdminActive(): Boolean =
        (context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).isAdminActive(adminComponent)

    /** Asks the user to make the app a device admin. */
    fun activate() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the helper holds a plain Context, which need
        // not be an activity.
        context.startActivity(
            Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent)
                .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(StringIds.DeviceAdminPremission))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Gives the device-admin rights back, so the app can be uninstalled again. */
    fun unbind() {
        (context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).removeActiveAdmin(adminComponent)
    }

    companion object {
        var instance: DeviceAdminHelper? = null
    }
}

/** The device-admin receiver the manifest declares. */
class DtoxDeviceAdminReceiver : DeviceAdminReceiver()
