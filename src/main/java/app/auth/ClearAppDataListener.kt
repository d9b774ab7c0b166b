/*
 * Task completion listener that wipes this app's user data through ActivityManager once the task
 * finishes, whether it succeeded, failed or was cancelled. The companion forwards tagged messages
 * to AppLogger.
 */
package app.auth

import android.app.ActivityManager
import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import logging.AppLogger

class ClearAppDataListener : OnCompleteListener<Void>{

    companion object {
        @JvmStatic
        fun logMessage(priorityTag: Int, tag: String, text: String) {
            AppLogger.log(tag + priorityTag + ": " + text)
        }
    }

    override fun onComplete(task: Task<Void>) {
        val activityManager = DToxApplication.AppContextProvider.getAppContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.clearApplicationUserData()
    }

}
