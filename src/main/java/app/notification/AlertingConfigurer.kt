package app.notification

import payload.NotificationAlerts

class AlertingConfigurer(
    private val title: String,
    private val text: String
) : Function1<NotificationAlerts, Unit> {
    override fun invoke(alerting: NotificationAlerts) {
        alerting.channelName = title
        alerting.channelDescription = text
        // toInt wraps the ARGB value to a negative Int, which is the form Android color ints take.
        alerting.lightColor = 0xFFFF0000.toInt() // Color.RED
        alerting.channelImportance = 1
    }
}
