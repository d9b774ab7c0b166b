/*
 * Collects the settings for one notification and posts it through NotificationCompat. The fields
 * start from the shared NotificationHelper config: the header is copied, while the alerting object
 * is shared until alerting() swaps in an adjusted copy. Callers change the fields, then call show.
 * show copies header, meta, progress, content and actions into a builder, chooses a style from the
 * content subtype, and posts through the shared manager. When the extension bundle holds a stack
 * key, show posts under that key.
 */
package app.notify

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import java.util.regex.Pattern
import kotlin.random.Random
import payload.NotificationAlerts
import payload.NotificationContent
import payload.NotificationHeader
import payload.NotificationMeta
import payload.NotificationProgress

class NotificationBuilder(val helper: NotificationHelper) {
    val meta = NotificationMeta()
    /**
     * At first this is the same object as the shared config's alerting. Changing it in place would
     * change the defaults for every later builder, so alerting() copies it instead.
     */
    var channel: NotificationAlerts = NotificationHelper.config.alerting
    /**
     * A new header is built from the config values, so edits to it stay with this notification.
     */
    val header: NotificationHeader = NotificationHelper.config.header.let { NotificationHeader(it.icon, it.color, it.headerText, it.showTimestamp) }
    var content: NotificationContent = NotificationContent.Default()
    val progress = NotificationProgress()
    var actions: ArrayList<NotificationCompat.Action?>? = null

    // replaces the alerting config with a copy for the given channel key, adjusted by init
    fun alerting(key: String, init: NotificationAlerts.() -> Unit) {
        val current = channel
        val updated = NotificationAlerts(current.lockScreenVisibility, key, current.channelName, current.channelDescription, current.channelImportance,
            current.lightColor, current.vibrationPattern, current.sound, current.showBadge)
        // init runs on the copy before the copy is assigned, so the shared config object is never
        // touched.
        init(updated)
        channel = updated
    }

    /**
     * Show the notification to the user.
     * @param id Identifier for the notification, can be used later to cancel
     */
    fun show(id: Int? = null){
        val alerting = channel
        val content: NotificationContent = this.content
        val actions = this.actions
        val builder = NotificationCompat.Builder(helper.context, alerting.channelKey)

        // The stack key read before posting is looked up in the bundle stored under
        // NotifyExtender.EXTRA_NOTIFY_EXTENSIONS in the builder's extras.
        val extender = NotifyExtender()
        extender.valid = true
        builder.extend(extender)

        builder.setColor(header.color)
        builder.setSmallIcon(header.icon)
        builder.setSubText(header.headerText)
        builder.setShowWhen(header.showTimestamp)
        builder.setAutoCancel(meta.cancelOnClick)
        builder.setContentIntent(meta.clickIntent)
        builder.setDeleteIntent(meta.clearIntent)
        builder.setCategory(meta.category)
        builder.setGroup(meta.group)
        builder.setLocalOnly(meta.localOnly)
        builder.setOngoing(meta.sticky)
        builder.setTimeoutAfter(meta.timeout)
        if (progress.showProgress) {
            if (progress.enablePercentage) {
                val value = progress.progressPercent
                // The maximum is 100, so progressPercent is a percentage: a value of 40 fills 40%
                // of the bar.
                builder.setProgress(100, value, false)
            } else {
                // Without percentage mode the bar is indeterminate.
                builder.setProgress(0, 0, true)
            }
        }
        // An empty contact list adds no people, and null or empty entries are skipped.
        val people = if (meta.contacts.isEmpty()) null else meta.contacts
        people?.forEach { if (it != null && it.isNotEmpty()) builder.addPerson(it) }

        // show requires content to be both Standard and SupportsLargeIcon. Any other type fails
        // these casts with ClassCastException.
        val standard = content as NotificationContent.Standard
        builder.setContentTitle(standard.title)
        builder.setContentText(standard.text)
        builder.setLargeIcon((content as NotificationContent.SupportsLargeIcon).largeIcon)

        if (actions != null) actions.forEach { if (it != null) builder.addAction(it) }

        NotificationChannelInterop.with(alerting)
        builder.setVisibility(alerting.lockScreenVisibility)
        val lightColor = alerting.lightColor
        // A light color of 0 means no lights. Any other value blinks 500 ms on and 2000 ms off.
        if (lightColor != 0) {
            builder.setLights(lightColor, 500, 2000)
        }
        // Importance is used directly as the priority. Vibration and sound are set only for values
        // of 0 or above, so negative priorities stay silent.
        builder.setPriority(alerting.channelImportance)
        if (alerting.channelImportance >= 0) {
            // An empty pattern leaves vibration unset rather than passing an empty array.
            val vibrationPattern = if (alerting.vibrationPattern.isEmpty()) null else alerting.vibrationPattern
            if (vibrationPattern != null) {
                builder.setVibrate(vibrationPattern.toLongArray())
            }
            builder.setSound(alerting.sound)
        }

        val style: NotificationCompat.Style? = when (content) {
            is NotificationContent.Default -> null
            is NotificationContent.TextList -> {
                val inbox = NotificationCompat.InboxStyle()
                content.lines.forEach {
                    if (it != null) {
                        inbox.addLine(it)
                    }
                }
                inbox
            }
            is NotificationContent.BigText -> {
                // Collapsed text is wrapped in a gray font tag. The expanded body is expandedText,
                // or the title if that is null, followed by bigText with each newline turned into
                // <br>. For example, "a\nb" becomes "a<br>b", because raw newlines would collapse
                // in HTML.
                val text = (content.text ?: "").toString()
                builder.setContentText(Html.fromHtml("<font color='#3D3D3D'>" + text + "</font>"))
                val bigText = content.bigText
                val extra = if (bigText != null) Pattern.compile("\n").matcher(bigText).replaceAll("<br>") else ""
                val lines: Spanned = Html.fromHtml("<font color='#3D3D3D'>" + (content.expandedText ?: content.title) + "</font><br>" + extra)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(lines)
                bigTextStyle
            }
            is NotificationContent.BigPicture -> {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                // The summary falls back to the plain text, and passing a null large icon hides it
                // in the expanded view.
                bigPictureStyle.setSummaryText(content.expandedText ?: content.text)
                bigPictureStyle.bigPicture(content.image)
                bigPictureStyle.bigLargeIcon(null as Bitmap?)
                bigPictureStyle
            }
            is NotificationContent.Message -> {
                val messagingStyle = NotificationCompat.MessagingStyle(Person.Builder().setName(content.userDisplayName).build())
                messagingStyle.setConversationTitle(content.conversationTitle)
                content.messages.forEach {
                    // addMessage keeps the last 25 messages.
                    messagingStyle.addMessage(it.text, it.timestamp, it.person)
                }
                messagingStyle
            }
            else -> throw NoWhenBranchMatchedException()
        }

        builder.setStyle(style)

        // The manager is created by NotificationHelper.builder or cancel. If neither has run, this
        // throws.
        val manager = NotificationHelper.config.notificationManager!!
        val extras: Bundle = builder.extras
        // A missing extension bundle is treated as empty, which gives a null stack key.
        val stackKey: CharSequence? = (extras.getBundle(NotifyExtender.EXTRA_NOTIFY_EXTENSIONS) ?: Bundle()).getCharSequence("stack_key", null)

        // Without an id (and without a stack key, whose hash is the id) any id will do.
        val notificationId: Int = id ?: Random.nextInt()

        // The key is both the tag and, through its hash, the id, so posts with the same key
        // replace each other and the id argument is ignored.
        if (stackKey != null)
            manager.notify(stackKey.toString(), stackKey.hashCode(), builder.build())
        else
            manager.notify(notificationId, builder.build())
    }
}
