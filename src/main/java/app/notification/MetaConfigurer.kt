package app.notification

import android.app.PendingIntent

class MetaConfigurer(
    private val contentIntent: PendingIntent
) : Function1<n9.e_2, Unit> {
    /**
     * Only a is set; every other field of meta keeps its existing value.
     */
    override fun invoke(meta: n9.e_2) {
        meta.a = contentIntent
    }
}
