/*
 * Holds two notification helpers that share no state. NotificationChannelInterop turns a
 * NotificationAlerts config into a NotificationChannel and registers it through
 * NotificationHelper's manager. NotifyExtender writes a notify_valid flag into a nested bundle in
 * a builder's extras when it is applied.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import payload.NotificationAlerts

// Creates or updates the channel that an alerting config names; channels exist from API 26.
internal object NotificationChannelInterop {
    /**
     * Returns false and does nothing below API 26; returns true after registering the channel.
     * Callers can use the result to tell whether a channel exists.
     */
    fun with(alerting: NotificationAlerts): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val channel = NotificationChannel(alerting.channelKey, alerting.channelName, alerting.channelImportance + 3).apply {
            description = alerting.channelDescription
            lockscreenVisibility = alerting.lockScreenVisibility
            // Lights are switched on only for a nonzero colour, and vibration only for a non-empty
            // pattern; otherwise the channel keeps its defaults.
            if (alerting.lightColor != 0) {
                enableLights(true)
                lightColor = alerting.lightColor
            }
            if (alerting.vibrationPattern.isNotEmpty()) {
                enableVibration(true)
                vibrationPattern = alerting.vibrationPattern.toLongArray()
            }
            setSound(alerting.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
            setShowBadge(alerting.showBadge)
        }
        // This throws if NotificationHelper.config has no notificationManager, so that config must
        // be set before any channel is created.
        NotificationHelper.config.notificationManager!!.createNotificationChannel(channel)
        return true
    }
}

// Marks a notification as built by this library in its extras.
internal class NotifyExtender : NotificationCompat.Extender {
    /**
     * Defaults to false, so a notification is marked invalid unless this is set before extend
     * runs.
     */
    var valid = false

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // Reusing an existing extensions bundle keeps any other keys already stored in it; only
        // notify_valid is overwritten.
        val extensions = builder.extras.getBundle(EXTRA_NOTIFY_EXTENSIONS) ?: Bundle()
        extensions.putBoolean("notify_valid", valid)
        builder.extras.putBundle(EXTRA_NOTIFY_EXTENSIONS, extensions)
        return builder
    }

    companion object {
        const val EXTRA_NOTIFY_EXTENSIONS = "io.karn.notify.EXTENSIONS"
    }
}
