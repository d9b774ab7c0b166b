/*
 * Handles session-reminder notification actions on IntentService's worker thread, one intent at a
 * time. Each of the three action strings logs an analytics event and stops the reminder service
 * through stopReminderService. The two open actions then start MainActivity in a fresh task,
 * writing an open type into its extras through the shared MainActivity.OpenExtras spec. Only the
 * plain open action also cancels the notification named by the intent's id. A null intent or an
 * unknown action does nothing.
 */
package io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import analytics.EventLogger

import compat.ContextHelper

import logging.AppLog

import notification.NotificationUtils

import io.dalberia.dtoxDigitalDetoxApp.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.reminderPage.SessionReminderNotificationService
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityOpenType

class MyNotificationActionService : IntentService("MyNotificationActionService") {

    /**
     * Sends action "stop" to SessionReminderNotificationService. Any exception is logged and
     * swallowed, so the caller's branch still goes on to open the screen.
     */
    fun stopReminderService() {
        val startServiceIntent =
            Intent(DToxApplication.getAppContext(), SessionReminderNotificationService::class.java)
        startServiceIntent.action = "stop"
        try {
            val context: Context = DToxApplication.getAppContext()
            // Android 8.0 limits startService from the background, so API 26 and up go through the
            // foreground-service start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextHelper.Api26Starter.startForegroundService(context, startServiceIntent)
            } else {
                context.startService(startServiceIntent)
            }
        } catch (e: Exception) {
            AppLog.error(e)
        }
    }

    public override fun onHandleIntent(intent: Intent?) {

        // The safe call sends a null intent into no branch.
        when (intent?.action) {
            "dtox_session_reminder_from_notification_open" -> {
                EventLogger.logEvent(
                    "NotificationAction",
                    EventLogger.buildParams("NotificationAction", "dtox_session_reminder_from_notification_open")
                )

                // A missing extra gives 0, which is then passed to the cancel call below.
                val notificationId = intent.getIntExtra("notificationId", 0)
                AppLog.message("handleActionDtoxSessionReminderFromNotification=notificationId==>$notificationId")
                stopReminderService()

                val context: Context = DToxApplication.getAppContext()
                val openMainActivity =
                    Intent(context, MainActivity::class.java)
                // NEW_TASK is needed because the application context is not an activity.
                // CLEAR_TASK drops the existing task so MainActivity starts as its root.
                openMainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK

                // The open type is written into the intent's extras through the shared extras spec
                val extrasSpec = MainActivity.OpenExtras
                // A freshly built intent has no extras, so this normally takes the new Bundle.
                val extras = openMainActivity.extras ?: Bundle()
                // The spec writes into whatever bundle is current. The finally block unbinds it
                // even if setOpenType throws, so the shared spec never keeps this bundle.
                try {
                    extrasSpec.setCurrentBundle(extras)
                    extrasSpec.setOpenType(MainActivityOpenType.OPEN_FROM_OTHER)
                } finally {
                    extrasSpec.setCurrentBundle(null)
                }
                // Attaches the filled bundle. Without this, the open type written into a new
                // Bundle would not reach MainActivity.
                openMainActivity.replaceExtras(extras)
                context.startActivity(openMainActivity)

                // This runs after the activity has started, so a failed cancel is only logged.
                try {
                    NotificationUtils.cancelNotificationWithNotificationId(
                        DToxApplication.getAppContext(),
                        notificationId
                    )
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
            "dtox_session_reminder_from_notification" -> {
                // Same flow as the open action, except the open type is OPEN_FROM_SESSION_REMINDER
                // and the notification is not cancelled here.
                EventLogger.logEvent(
                    "NotificationAction",
                    EventLogger.buildParams("NotificationAction", "dtox_session_reminder_from_notification")
                )

                val notificationId = intent.getIntExtra("notificationId", 0)
                AppLog.message("handleActionDtoxSessionReminderFromNotification=notificationId==>$notificationId")
                stopReminderService()

                val context: Context = DToxApplication.getAppContext()
                val openMainActivity =
                    Intent(context, MainActivity::class.java)
                openMainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK

                val extrasSpec = MainActivity.OpenExtras
                val extras = openMainActivity.extras ?: Bundle()
                try {
                    extrasSpec.setCurrentBundle(extras)
                    extrasSpec.setOpenType(MainActivityOpenType.OPEN_FROM_SESSION_REMINDER)
                } finally {
                    extrasSpec.setCurrentBundle(null)
                }
                openMainActivity.replaceExtras(extras)
                context.startActivity(openMainActivity)
            }
            "dtox_session_reminder_from_notification_cancel" -> {
                // The cancel action only logs and stops the reminder service. It opens no screen
                // and does not dismiss the notification itself.
                EventLogger.logEvent(
                    "NotificationAction",
                    EventLogger.buildParams("NotificationAction", "dtox_session_reminder_from_notification_cancel")
                )


                val notificationId = intent.getIntExtra("notificationId", 0)

                stopReminderService()
            }
        }

    }
}
