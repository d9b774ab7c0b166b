/*
 * Sets a channel's light settings. Call it before createNotificationChannel, because the system
 * ignores an app's later changes to these settings on a channel it has already created.
 */
package reminders

import android.app.NotificationChannel
import android.graphics.Color

object ChannelSettings {
    /**
     * The reminder channels' alerting: lights in red, as the app's alerting notifications have
     * them (app/notification/AlertingConfigurer).
     */
    fun applyTo(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.RED
    }
}
