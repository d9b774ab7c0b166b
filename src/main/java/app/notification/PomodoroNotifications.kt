/*
 * Builds and cancels the pomodoro reminder notification. buildPomodoroNotification chooses the
 * title from SessionHolder's running and work-session state, scales the clock icon through
 * loadBitmap, creates three pending intents to MyNotificationActionActivity, registers a
 * high-importance channel on Android O and later, and returns the Notification without posting it.
 * Every method reads the application context from DToxApplication's provider, which must be set
 * first.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import app.notify.NotificationHelper
import app.session.SessionHolder
import app.res2.ActivityIds
import app.res2.ColorIds
import app.res2.MipmapIds
import app.res2.StringIds
import intents.PendingIntentFactory
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification.MyNotificationActionActivity
import logging.AppLogger
import reminders.ChannelSettings

object PomodoroNotifications {
    /**
     * Android S and later rejects pending intents without an explicit mutability flag, so
     * FLAG_MUTABLE is added there; FLAG_UPDATE_CURRENT replaces the extras of a matching existing
     * intent.
     */
    val pendingIntentFlags: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

    val breakRequestCode = 534507426
    /**
     * Serves both as the id placed in each intent's extras and as the first argument to every
     * PendingIntentFactory.create call below.
     */
    val notificationId = 1738629559

    /**
     * Any exception from getting the context or cancelling is logged and swallowed, so callers
     * never see the failure.
     */
    fun cancelNotification(notificationId: Int) {
        try {
            val context = DToxApplication.AppContextProvider.getAppContext()
            NotificationHelper.cancel(context, notificationId)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Returns the drawable as a 200 by 200 bitmap, or null if scaling throws; a null drawable
     * fails at the non-null assertion, outside the try, and that exception propagates.
     */
    fun loadBitmap(resId: Int): Bitmap? {
        val context = DToxApplication.AppContextProvider.getAppContext()
        val drawable = context.getDrawable(resId)
        val original: Bitmap =
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                drawable.bitmap
            } else {
                // Non-bitmap drawables such as vectors are rasterized at their intrinsic size; one
                // reporting no size, as -1, gets a 1 by 1 bitmap so the size is never zero or
                // negative.
                val bmp = if (drawable!!.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
                } else {
                    createBitmap(1, 1)
                }
                val canvas = Canvas(bmp)
                // Without bounds the drawable keeps empty default bounds and draws nothing.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bmp
            }

        return try {
            val desiredSize = 200f
            val width = original.width
            val height = original.height
            val matrix = Matrix()
            // Each axis is scaled on its own, so aspect ratio is not kept: a 48 by 96 bitmap gets
            // factors 4.17 and 2.08 and comes out 200 by 200.
            matrix.postScale(desiredSize / width, desiredSize / height)
            val result = Bitmap.createBitmap(original, 0, 0, width, height, matrix, false)
            // createBitmap returns the source itself when no scaling is needed; a bitmap drawable's
            // bitmap is the resource cache's own, which later loads of the drawable still draw.
            if (result !== original && original !== (drawable as? BitmapDrawable)?.bitmap) {
                original.recycle()
            }
            result
        } catch (e: Exception) {
            // The null result reaches setLargeIcon below, which accepts it and leaves the
            // notification with no large icon.
            AppLogger.error(e)
            null
        }
    }

    fun buildPomodoroNotification(): Notification {
        val channelName = MiscNotificationChannel.channelName
        val channelDescription = MiscNotificationChannel.channelDescription
        
        // Active and not in a session means a break; when inactive, the completed text is used
        // whatever isPomodoroWorkSession returns.
        val text = when {
            SessionHolder.isPomodoroSessionRunning() && !SessionHolder.isPomodoroWorkSession() -> StringIds.pomodoro_break_active_notification
            SessionHolder.isPomodoroSessionRunning() && SessionHolder.isPomodoroWorkSession() -> StringIds.pomodoro_session_active_notification
            else -> StringIds.pomodoro_session_completed_notification
        }

        AppLogger.log("==> Pomodoro session notification reached")

        val largeIcon = loadBitmap(ActivityIds.clock_icon)

        // The open and dismiss intents carry the same action and extra, and all three are created
        // with notificationId and the same flags.
        val acceptIntent = Intent(DToxApplication.AppContextProvider.getAppContext(), MyNotificationActionActivity::class.java)
        acceptIntent.action = "pomodoro_session_reminder_from_notification_open"
        acceptIntent.putExtra("notificationId", notificationId)
        val acceptPending = PendingIntentFactory.create(notificationId, pendingIntentFlags, acceptIntent)

        val dismissIntent = Intent(DToxApplication.AppContextProvider.getAppContext(), MyNotificationActionActivity::class.java)
        dismissIntent.action = "pomodoro_session_reminder_from_notification_open"
        dismissIntent.putExtra("notificationId", notificationId)
        val dismissPending = PendingIntentFactory.create(notificationId, pendingIntentFlags, dismissIntent)

        val closeIntent = Intent(DToxApplication.AppContextProvider.getAppContext(), MyNotificationActionActivity::class.java)
        closeIntent.action = "pomodoro_session_reminder_from_notification_cancel"
        closeIntent.putExtra("notificationId", notificationId)
        val closePending = PendingIntentFactory.create(notificationId, pendingIntentFlags, closeIntent)

        val notificationManager = DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O; creating one whose id already exists does not make a
        // duplicate, so repeating this on every build is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = channelDescription
            ChannelSettings.applyTo(notificationChannel)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Posted on the channel created above (its id is the channel name).
        val builder = NotificationCompat.Builder(DToxApplication.AppContextProvider.getAppContext(), channelName).apply {
            setColor(ContextCompat.getColor(DToxApplication.AppContextProvider.getAppContext(), ColorIds.colorAccent))
            setContentTitle(DToxApplication.AppContextProvider.getAppContext().getString(text))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(MipmapIds.ic_launcher)
            setLargeIcon(largeIcon)
            setAutoCancel(false)
            // Together with high priority and the alarm category, the full-screen intent can open
            // the activity directly over the lock screen instead of just a heads-up.
            setFullScreenIntent(acceptPending, true)
            addAction(ActivityIds.ic_baseline_close_24, "close", closePending)
            addAction(ActivityIds.clock_icon, "Go to app", dismissPending)
        }

        return builder.build()
    }
}
