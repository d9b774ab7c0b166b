// The reminder notifications that ScheduleWorker posts (through its postReminder).
package io.dalberia.dtoxDigitalDetoxApp.utils.alaramManager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import intents.PendingIntentFactory
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification.MyNotificationActionActivity
import logging.AppLogger
import reminders.ChannelSettings
import app.notification.MiscNotificationChannel
import app.notification.PomodoroNotifications
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.MipmapIds
import app.res2.StringIds
import app.session.SessionHolder

/**
 * Builds the detox reminder and posts it. Its texts depend on whether a detox session is running,
 * and a full-screen intent, a Cancel action and an OK action all go to
 * MyNotificationActionActivity. On API 26+ each call creates the channel again before posting.
 */
internal fun postDetoxReminder() {
    // One id serves as the notification id, as the request code of all three PendingIntents and as
    // the extra those intents carry.
    val notificationId =
        PomodoroNotifications.breakRequestCode
    val mNotificationManager =
        DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel's name is also its id, both when the channel is created and in the builder. The
    // two must match: on API 26+ a notification sent to a channel that does not exist is not
    // shown.
    val contentTitle = MiscNotificationChannel.channelName
    val contentText = MiscNotificationChannel.channelDescription


    // The half-done texts are used only while a detox session runs. A running pomodoro
    // alone, or no session at all, gets the full-done texts.
    val (
        notificationTitle,
        notificationMessage,
    ) =
        SessionHolder.isDetoxSessionRunning().let {
            if (it) {
                Pair(
                    StringIds.half_done_session_reminder_page_title,
                    StringIds.half_done_session_reminder_page_messsage
                )
            } else {
                Pair(
                    StringIds.full_done_session_reminder_page_title,
                    StringIds.full_done_session_reminder_page_messsage
                )
            }
        }
    // Loaded on every call, before the API branch, and used as the large icon.
    val bitmap =
        PomodoroNotifications.loadBitmap(
            DrawableIds.clock_icon
        )
    val context =
        DToxApplication.AppContextProvider.getAppContext()

    // All three PendingIntents share request code notificationId. They stay separate only
    // because their actions differ, since Intent.filterEquals compares actions. Giving two
    // of them the same action would make them resolve to one PendingIntent.
    val okIntent =
        Intent(context, MyNotificationActionActivity::class.java).apply {
            this.action =
                "dtox_session_reminder_from_notification"
            // Every action's intent carries, under the key notificationId, the id the reminder is
            // posted under.
            putExtra("notificationId", notificationId)
        }
    // The flags come from PomodoroNotifications, so these intents are created with the same flags
    // the pomodoro notifications use.
    val okPenddingIntent = PendingIntentFactory.create(
        notificationId,
        PomodoroNotifications.pendingIntentFlags,
        okIntent
    )

    val okOpenDtoxIntent =
        Intent(context, MyNotificationActionActivity::class.java).apply {
            this.action =
                "dtox_session_reminder_from_notification_open"
            putExtra("notificationId", notificationId)
        }
    val okOpenDtoxPenddingIntent = PendingIntentFactory.create(
        notificationId,
        PomodoroNotifications.pendingIntentFlags,
        okOpenDtoxIntent
    )

    val cancelIntent =
        Intent(context, MyNotificationActionActivity::class.java).apply {
            this.action =
                "dtox_session_reminder_from_notification_cancel"
            putExtra("notificationId", notificationId)
        }
    val cancelPenddingIntent = PendingIntentFactory.create(
        notificationId,
        PomodoroNotifications.pendingIntentFlags, cancelIntent
    )


    // NotificationChannel exists only from API 26. Re-creating an existing channel is
    // allowed, but it does not change the importance the channel already has; only the
    // name and description update.
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // IMPORTANCE_HIGH is what the system needs to show the reminder as a heads-up notification
        // on API 26+.
        val importance = NotificationManager.IMPORTANCE_HIGH

        val mChannel =
            NotificationChannel(
                contentTitle,
                contentTitle,
                importance
            ).apply {
                description = contentText
            }

        // Applied before the channel is registered, because that is when the system takes its
        // light settings.
        ChannelSettings.applyTo(mChannel)

        notificationManager.createNotificationChannel(mChannel)

        NotificationCompat.Builder(
            DToxApplication.AppContextProvider.getAppContext(),
            contentTitle
        )
    } else {
        // Below API 26 the channel id is ignored, and the priority set below decides how the
        // reminder alerts.
        NotificationCompat.Builder(
            DToxApplication.AppContextProvider.getAppContext(),
            contentTitle
        )
    }


    builder.apply {
        // The system uses this colour as the notification's accent, for example on the small icon.
        setColor(ContextCompat.getColor(
            DToxApplication.AppContextProvider.getAppContext(),
            ColorIds.colorAccent
        ))
        setContentTitle(
            DToxApplication.AppContextProvider.getAppContext()
                .getString(notificationTitle)
        )
        setContentText(
            DToxApplication.AppContextProvider.getAppContext()
                .getString(notificationMessage)
        )
        // PRIORITY_HIGH only has an effect below API 26, where there is no channel importance.
        setPriority(NotificationCompat.PRIORITY_HIGH)
    }

    builder.apply {
        setCategory(NotificationCompat.CATEGORY_ALARM)
        // VISIBILITY_PUBLIC shows the full title and text on the lock screen.
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        setSmallIcon(MipmapIds.ic_launcher)
        setLargeIcon(bitmap)
        // Auto-cancel is turned off for this reminder
        setAutoCancel(false)

        // The full-screen intent (high priority) sends the plain reminder action, while the OK
        // button sends the "_open" action, so MyNotificationActionActivity receives them as
        // distinct requests.
        setFullScreenIntent(okPenddingIntent, true)
        // Actions appear in the order they are added: Cancel first, then OK.
        addAction(
            DrawableIds.ic_baseline_close_24,
            DToxApplication.AppContextProvider.getAppContext()
                .getString(StringIds.cancel),
            cancelPenddingIntent
        )
        addAction(
            DrawableIds.clock_icon,
            "OK",
            okOpenDtoxPenddingIntent
        )
    }
    val systemNotification = builder.build()
    // Posting again under breakRequestCode replaces an earlier reminder with this id
    // instead of adding a second one.
    mNotificationManager.notify(notificationId, systemNotification)
}

/**
 * Posts the notification that PomodoroNotifications builds under its notificationId, replacing any
 * notification already shown with that id. It creates no channel itself.
 */
internal fun postPomodoroReminder() {
    val mNotificationManager =
        DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    mNotificationManager.notify(PomodoroNotifications.notificationId, PomodoroNotifications.buildPomodoroNotification())
}
