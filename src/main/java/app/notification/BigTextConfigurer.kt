package app.notification

import android.graphics.Bitmap
import payload.NotificationContent

class BigTextConfigurer(
    private val title: String,
    private val text: String,
    private val largeIcon: Bitmap?
) : Function1<NotificationContent.BigText, Unit> {
    /**
     * The body text goes into both text and expandedText, and bigText is set to an empty string
     * rather than left as it was.
     */
    override fun invoke(builder: NotificationContent.BigText) {
        builder.title = title
        builder.text = text
        builder.bigText = ""
        builder.expandedText = text
        builder.largeIcon = largeIcon
    }
}
