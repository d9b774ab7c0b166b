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
    var channel: NotificationAlerts = NotificationHelper.config.alerting
    val header: NotificationHeader = NotificationHelper.config.header.let { NotificationHeader(it.icon, it.color, it.headerText, it.showTimestamp) }
    var content: NotificationContent = NotificationContent.Default()
    val progress = NotificationProgress()
    var actions: ArrayList<NotificationCompat.Action?>? = null

    // replaces the alerting config with a copy for the given channel key, adjusted by init
    fun alerting(key: String, init: NotificationAlerts.() -> Unit) {
        val current = channel
        val updated = NotificationAlerts(current.lockScreenVisibility, key, current.channelName, current.channelDescription, current.channelImportance,
            current.lightColor, current.vibrationPattern, current.sound, current.showBadge)
        init(updated)
        channel = updated
    }

    /**
     * Show the notification to the user.
     * @param id Identifier for the notification, can be used later to cancel
     */
    fun show(id: Int? = null){
        val alerting = channel
        val ng: NotificationContent = content
        val ac = actions
        val me: NotificationMeta = meta
        val he = header
        val pr = progress
        val builder = NotificationCompat.Builder(helper.context, alerting.channelKey)

        val extender = NotifyExtender()
        extender.valid = true
        builder.extend(extender)

        builder.setColor(he.color)
        builder.setSmallIcon(he.icon)
        builder.setSubText(he.headerText)
        builder.setShowWhen(he.showTimestamp)
        builder.setAutoCancel(me.cancelOnClick)
        builder.setContentIntent(me.clickIntent)
        builder.setDeleteIntent(me.clearIntent)
        builder.setCategory(me.category)
        builder.setGroup(me.group)
        builder.setLocalOnly(me.localOnly)
        builder.setOngoing(me.sticky)
        builder.setTimeoutAfter(me.timeout)
        if (pr.showProgress) {
            if (pr.enablePercentage) {
                val value = pr.progressPercent
                builder.setProgress(100, value, false)
            } else {
                builder.setProgress(0, 0, true)
            }
        }
        val people = if (me.contacts.isEmpty()) null else me.contacts
        people?.forEach { if (it != null && it.isNotEmpty()) builder.addPerson(it) }

        val standard = ng as NotificationContent.Standard
        builder.setContentTitle(standard.title)
        builder.setContentText(standard.text)
        builder.setLargeIcon((ng as NotificationContent.SupportsLargeIcon).largeIcon)

        if (ac != null) ac.forEach { if (it != null) builder.addAction(it) }

        NotificationChannelInterop.with(alerting)
        builder.setVisibility(alerting.lockScreenVisibility)
        val lightColor = alerting.lightColor
        if (lightColor != 0) {
            builder.setLights(lightColor, 500, 2000)
        }
        builder.setPriority(alerting.channelImportance)
        if (alerting.channelImportance >= 0) {
            val vibrationPattern = if (alerting.vibrationPattern.isEmpty()) null else alerting.vibrationPattern
            if (vibrationPattern != null) {
                builder.setVibrate(vibrationPattern.toLongArray())
            }
            builder.setSound(alerting.sound)
        }

        val ni: NotificationCompat.Style? = when (ng) {
            is NotificationContent.Default -> null
            is NotificationContent.TextList -> {
                val inbox = NotificationCompat.InboxStyle()
                ng.lines.forEach {
                    if (it != null) {
                        inbox.addLine(it)
                    }
                }
                inbox
            }
            is NotificationContent.BigText -> {
                val text = (ng.text ?: "").toString()
                builder.setContentText(Html.fromHtml("<font color='#3D3D3D'>" + text + "</font>"))
                val bigText = ng.bigText
                val extra = if (bigText != null) Pattern.compile("\n").matcher(bigText).replaceAll("<br>") else ""
                val lines: Spanned = Html.fromHtml("<font color='#3D3D3D'>" + (ng.expandedText ?: ng.title) + "</font><br>" + extra)
                val bts = NotificationCompat.BigTextStyle()
                bts.bigText(lines)
                bts
            }
            is NotificationContent.BigPicture -> {
                val bps = NotificationCompat.BigPictureStyle()
                bps.setSummaryText(ng.expandedText ?: ng.text)
                bps.bigPicture(ng.image)
                bps.bigLargeIcon(null as Bitmap?)
                bps
            }
            is NotificationContent.Message -> {
                val ms = NotificationCompat.MessagingStyle(Person.Builder().setName(ng.userDisplayName).build())
                ms.setConversationTitle(ng.conversationTitle)
                ng.messages.forEach {
                    // addMessage keeps the last 25 messages.
                    ms.addMessage(it.text, it.timestamp, it.person)
                }
                ms
            }
            else -> throw NoWhenBranchMatchedException()
        }

        builder.setStyle(ni)

        val manager = NotificationHelper.config.notificationManager!!
        val extras: Bundle = builder.extras
        val aRef: CharSequence? = (extras.getBundle(NotifyExtender.EXTRA_NOTIFY_EXTENSIONS) ?: Bundle()).getCharSequence("stack_key", null)

        // Without an id (and without a stack key, whose hash is the id) any id will do.
        val notificationId: Int = id ?: Random.nextInt()

        if (aRef != null)
            manager.notify(aRef.toString(), aRef.hashCode(), builder.build())
        else
            manager.notify(notificationId, builder.build())
    }
}
