/*
 * Entry point for posting and cancelling notifications. builder binds a new helper to the
 * application context, creates the shared NotificationManager on first use, passes the default
 * alerting config to NotificationChannelInterop, and returns a NotificationBuilder. All builders
 * read the one companion config. cancel also creates the manager lazily.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import payload.NotifyConfig

class NotificationHelper {

    lateinit var context: Context

    companion object {

        internal val config = NotifyConfig()

        @JvmStatic
        fun builder(context: Context): NotificationBuilder {
            val helper = NotificationHelper()
            helper.context = context
            val applicationContext = context.applicationContext
            // The application context replaces the caller's, so the helper never holds an
            // Activity.
            helper.context = applicationContext
            if (config.notificationManager == null) {
                config.notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            NotificationChannelInterop.with(config.alerting)
            return NotificationBuilder(helper)
        }

        @JvmStatic
        fun cancel(context: Context, id: Int) {
            if (config.notificationManager == null) {
                config.notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            config.notificationManager!!.cancel(id)
        }
    }
}
