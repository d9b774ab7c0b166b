package app.notify

import android.app.NotificationManager
import android.content.Context

class NotificationHelper {

    lateinit var context: Context

    companion object {

        internal val config = n9.a_2(0)

        @JvmStatic
        fun builder(context: Context): NotificationBuilder {
            val helper = NotificationHelper()
            helper.context = context
            val applicationContext = context.applicationContext
            helper.context = applicationContext
            if (config.a == null) {
                config.a = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            o9.a_2.a(config.d)
            return NotificationBuilder(helper)
        }

        @JvmStatic
        fun cancel(context: Context, id: Int) {
            if (config.a == null) {
                config.a = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            config.a!!.cancel(id)
        }
    }
}
