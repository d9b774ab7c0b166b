/*
 * Shows a reminder as a foreground notification and closes it after 40 seconds or when told to
 * stop. `onStartCommand` takes any non-empty action other than "stop" as a new reminder. It
 * initializes app state, arms a delayed close on the main looper and promotes the service to the
 * foreground. A missing action, an empty action or "stop" closes the reminder at once. The
 * `handler` field is shared between start and destroy, so that `onDestroy` can drop a close that
 * is still pending and also cancel vibration.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.reminderPage

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger
import notification.NotificationHelper
import services.SystemServices
import state.AppState

class SessionReminderNotificationService : Service(){

    private var handler: Handler? = null

    override fun onBind(intent: Intent): IBinder? = null


    /**
     * A fixed id, so each new reminder's `startForeground` replaces the same notification rather
     * than adding one.
     */
    private val foregroundNotificationId = 534507426

    companion object {
        const val defaultFlags = 0
    }

    /**
     * Collapses system dialogs, stops this service, then tells local listeners through
     * "reminderPageClose". Any failure is only logged, so timer callbacks and `onStartCommand`
     * never throw from here.
     */
    private fun closeReminder() {
        try {
            val collapseIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            // Newer platforms refuse this broadcast to ordinary apps; the reminder closes anyway.
            try {
                applicationContext.sendBroadcast(collapseIntent)
            } catch (e: SecurityException) {
                Logger.logError(e)
            }
            applicationContext.stopService(Intent(applicationContext, SessionReminderNotificationService::class.java))
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("reminderPageClose"))
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so a queued close cannot fire after the
        // service is destroyed.
        handler?.removeCallbacksAndMessages(null)
        try{
            // If the lookup returns something other than a `Vibrator`, the cast throws and the
            // error is only logged.
            val vibrator = (SystemServices.get<Any>("vibrator") as Vibrator)
            vibrator.cancel()
        }catch (e:java.lang.Exception){
            Logger.logError(e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With `START_STICKY`, a restart after the process is killed delivers a null intent. That
        // maps to "" here, so such a restart closes the reminder instead of showing it.
        val action = intent?.action ?: ""
        if (action.isEmpty() || action == "stop") {
            closeReminder()
        } else {
            AppState.initialize()
            // A newer reminder drops the earlier one's pending close.
            handler?.removeCallbacksAndMessages(null)
            handler = Handler(Looper.getMainLooper())
            // Close the reminder on its own after 40 seconds
            handler!!.postDelayed({ closeReminder() }, 40000)
            try {
                val notification: Notification = NotificationHelper.createNotification()

                // If building or starting the notification fails, the error is only printed. The
                // 40-second close posted above still runs.
                startForeground(foregroundNotificationId, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return START_STICKY
    }
}
