/*
 * Fills a NotificationAlerts with the constructor's title and text as channel name and
 * description, a red light color and high priority.
 */
package app.notification

import android.graphics.Color
import androidx.core.app.NotificationCompat
import payload.NotificationAlerts

class AlertingConfigurer(
    private val title: String,
    private val text: String
) : Function1<NotificationAlerts, Unit> {
    override fun invoke(alerting: NotificationAlerts) {
        alerting.channelName = title
        alerting.channelDescription = text
        alerting.lightColor = Color.RED
        alerting.channelImportance = NotificationCompat.PRIORITY_HIGH
    }
}
