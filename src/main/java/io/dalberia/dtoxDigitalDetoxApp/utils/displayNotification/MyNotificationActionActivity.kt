/*
 * Runs as a short-lived activity, started by a notification tap or action, that shows no screen of
 * its own. onCreate reads the launching intent's action, runs at most one matching local handler,
 * then finishes in every case. Each handler logs a NotificationAction analytics event and
 * dismisses notifications through PomodoroNotifications. Some handlers also open MainActivity or
 * the system accessibility settings from the application context. The handlers are local functions
 * of onCreate and take the intent as a parameter.
 */
package io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import logging.AppLogger
import app.notification.PomodoroNotifications
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity


/**
 * An invisible launch activity whose sole responsibility is to transfer notification action
 */
class MyNotificationActionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the dtox_session_reminder_from_notification action. It dismisses the reminder
        // and reopens MainActivity at the root of a fresh task.
        fun handleActionDtoxSessionReminderFromNotification(intent: Intent) {
            Analytics.logEvent("NotificationAction",
                Analytics.buildEvent(
                    "NotificationAction", "dtox_session_reminder_from_notification"))
            val notificationId = intent.getIntExtra("notificationId", 0)
            AppLogger.log("handleActionDtoxSessionReminderFromNotification=notificationId==>$notificationId")
            // This cancels the fixed id breakRequestCode rather than the extra; here the extra is only
            // logged.
            PomodoroNotifications.cancelNotification(PomodoroNotifications.breakRequestCode)
            val context = DToxApplication.AppContextProvider.getAppContext()
            // This local intent shadows the parameter, so from here on intent means the
            // MainActivity launch.
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity. CLEAR_TASK removes whatever that task already held, so MainActivity
            // becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Does the same as the handler above, but also cancels the id carried in the extra once
        // MainActivity has been started. With no extra, it cancels id 0.
        fun handleActionDtoxSessionReminderFromNotificationOpen(intent: Intent) {
            Analytics.logEvent("NotificationAction",
                Analytics.buildEvent(
                    "NotificationAction", "dtox_session_reminder_from_notification_open"))
            val notificationId = intent.getIntExtra("notificationId", 0)
            AppLogger.log("handleActionDtoxSessionReminderFromNotification=notificationId==>$notificationId")
            PomodoroNotifications.cancelNotification(PomodoroNotifications.breakRequestCode)
            val context = DToxApplication.AppContextProvider.getAppContext()
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            PomodoroNotifications.cancelNotification(notificationId)
        }

        // Only dismisses the notification; no screen opens, and the activity finishes right after.
        fun handleActionPomodoroReminderFromNotificationCancel(intent: Intent) {
            Analytics.logEvent("NotificationAction",
                Analytics.buildEvent(
                    "NotificationAction", "pomodoro_session_reminder_from_notification_cancel"))
            val notificationId = intent.getIntExtra("notificationId", 0)
            // Cancels the fixed PomodoroNotifications.notificationId. The extra read just above is
            // not passed here.
            PomodoroNotifications.cancelNotification(PomodoroNotifications.notificationId)
        }

        // This is bound to the pomodoro open action below. It cancels the fixed id notificationId,
        // opens MainActivity, and then cancels the extra's id.
        fun handleActionPomodoroReminderFromNotificationOpen(intent: Intent) {
            Analytics.logEvent("NotificationAction",
                Analytics.buildEvent(
                    "NotificationAction", "pomodoro_session_reminder_from_notification_open"))
            // If the extra is missing, getIntExtra returns 0, so the final cancel below targets id
            // 0.
            val notificationId = intent.getIntExtra("notificationId", 0)
            AppLogger.log("handleActionDtoxSessionReminderFromNotification=notificationId==>$notificationId")
            PomodoroNotifications.cancelNotification(PomodoroNotifications.notificationId)
            val context = DToxApplication.AppContextProvider.getAppContext()
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            PomodoroNotifications.cancelNotification(notificationId)
        }

        // Opens the system accessibility settings screen in a new, cleared task, then cancels the
        // notification whose id came in the extra.
        fun handleActionNotificationAccessiblityMalfunction(intent: Intent) {
            Analytics.logEvent("NotificationAction",
                Analytics.buildEvent(
                    "NotificationAction", "notification_accessiblity_malfunction"))
            val notificationId = intent.getIntExtra("notificationId", 0)
            val context = DToxApplication.AppContextProvider.getAppContext()
            val intent =
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                    // These flags are set inside apply on the settings intent. NEW_TASK is
                    // required for a start from the application context.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(intent)
            PomodoroNotifications.cancelNotification(notificationId)
        }
        // Bound to the dtox_session_reminder_from_notification_cancel action.
        fun handleMyNotificationDtoxSessionReminderFromNotificationCancel(intent: Intent) {
            Analytics.logEvent("NotificationAction",
                Analytics.buildEvent(
                    "NotificationAction", "dtox_session_reminder_from_notification_cancel"))
            val notificationId = intent.getIntExtra("notificationId", 0)
            // This only dismisses the fixed id breakRequestCode. The extra is read but not used, and no
            // screen opens.
            PomodoroNotifications.cancelNotification(PomodoroNotifications.breakRequestCode)
        }

        // Reads the intent that started this activity. A null intent or an action not listed below
        // matches no branch, so nothing runs before finish.
        val action = intent?.action
        // Each branch passes the same intent on to exactly one handler. Only the dtox and pomodoro
        // open actions, and the accessibility action, start another screen.
        when (action) {
            "dtox_session_reminder_from_notification" -> handleActionDtoxSessionReminderFromNotification(intent)
            "dtox_session_reminder_from_notification_open" -> handleActionDtoxSessionReminderFromNotificationOpen(
                intent
            )

            "pomodoro_session_reminder_from_notification_open" -> handleActionPomodoroReminderFromNotificationOpen(
                intent
            )

            "pomodoro_session_reminder_from_notification_cancel" -> handleActionPomodoroReminderFromNotificationCancel(
                intent
            )

            "notification_accessiblity_malfunction" -> handleActionNotificationAccessiblityMalfunction(
                intent
            )

            "dtox_session_reminder_from_notification_cancel" -> handleMyNotificationDtoxSessionReminderFromNotificationCancel(
                intent
            )

        }
        // Runs after every branch, including when nothing matched, so the activity closes at once.
        // Any screen a handler started runs in its own task.
        finish()
    }

}
