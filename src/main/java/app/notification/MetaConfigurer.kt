package app.notification

import android.app.PendingIntent
import payload.NotificationMeta

class MetaConfigurer(
    private val contentIntent: PendingIntent
) : Function1<NotificationMeta, Unit> {
    /**
     * Only clickIntent is set; every other field of meta keeps its existing value.
     */
    override fun invoke(meta: NotificationMeta) {
        meta.clickIntent = contentIntent
    }
}
