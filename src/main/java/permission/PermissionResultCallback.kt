/*
 * Logs whether the user granted the permission, prefixed with the asking activity's local class
 * name. Neither answer triggers any further action.
 */
package permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import logging.AppLogger

/** The answer to the notification permission that the launcher asks for at its start. */
class PermissionResultCallback(private val activity: ComponentActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        AppLogger.log("${activity.localClassName} POST_NOTIFICATIONS granted ==>> $result")
    }
}
