// The content kinds of a notification that app/notify's NotificationBuilder shows (the
// notification library's content payload, named here).
package payload

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * Because the parent is sealed, a when over the content kind can be exhaustive. Every kind carries
 * a large icon, and every kind but Message also has a title and text.
 */
sealed class NotificationContent {
    /**
     * Code can fill the title and text through Standard without knowing which kind it holds.
     */
    interface Standard {
        var title: CharSequence?
        var text: CharSequence?
    }

    interface SupportsLargeIcon {
        var largeIcon: Bitmap?
    }

    class Default(
        override var title: CharSequence? = null,
        override var text: CharSequence? = null,
        override var largeIcon: Bitmap? = null
    ) : NotificationContent(), Standard, SupportsLargeIcon

    class TextList(
        override var title: CharSequence? = null,
        override var text: CharSequence? = null,
        override var largeIcon: Bitmap? = null,
        var lines: List<CharSequence?> = ArrayList()
    ) : NotificationContent(), Standard, SupportsLargeIcon

    class BigText(
        override var title: CharSequence? = null,
        override var text: CharSequence? = null,
        override var largeIcon: Bitmap? = null,
        var expandedText: CharSequence? = null,
        var bigText: CharSequence? = null
    ) : NotificationContent(), Standard, SupportsLargeIcon

    class BigPicture(
        override var title: CharSequence? = null,
        override var text: CharSequence? = null,
        override var largeIcon: Bitmap? = null,
        var expandedText: CharSequence? = null,
        var image: Bitmap? = null
    ) : NotificationContent(), Standard, SupportsLargeIcon

    /**
     * Message implements only SupportsLargeIcon, so it has no title or text. Its content is the
     * list of MessagingStyle messages, and userDisplayName defaults to an empty string.
     */
    class Message(
        override var largeIcon: Bitmap? = null,
        var conversationTitle: CharSequence? = null,
        var userDisplayName: CharSequence = "",
        var messages: List<NotificationCompat.MessagingStyle.Message> = ArrayList()
    ) : NotificationContent(), SupportsLargeIcon
}
