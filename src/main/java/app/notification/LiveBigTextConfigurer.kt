/*
 * Fills big-text notification content from shared references, reading each element only when
 * invoked, so whatever the references hold at that moment is used.
 */
package app.notification

import android.graphics.Bitmap
import payload.NotificationContent

class LiveBigTextConfigurer(
    private val titleRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val textRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val bitmapRef: kotlin.jvm.internal.Ref.ObjectRef<Bitmap>
) : Function1<NotificationContent.BigText, Unit> {
    override fun invoke(builder: NotificationContent.BigText) {
        builder.title = titleRef.element
        builder.text = textRef.element
        builder.bigText = ""
        builder.expandedText = textRef.element
        builder.largeIcon = bitmapRef.element
    }
}
