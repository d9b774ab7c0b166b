/*
 * Runs as a WorkManager job for a scheduled alarm named by the "scheduleId" input, one of "detox",
 * "pomodoro_break" or "pomodoro_start". For each of these, it restores the normal interruption
 * filter, ending Do Not Disturb, when no matching session is running. It then posts a reminder
 * whatever that check found. Session state is read only through SessionHolder, and any other or
 * missing id does nothing.
 */
package io.dalberia.dtoxDigitalDetoxApp.utils.alaramManager

import android.app.NotificationManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import logging.AppLogger
import app.session.SessionHolder

class ScheduleWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Always returns success, so WorkManager does not retry, even when no branch matched or access
     * was missing.
     */
    override fun doWork(): Result {
        AppLogger.v("doWork==>>")
        val requestId = inputData.getString("scheduleId")
        AppLogger.v("requestId==>>$requestId")
        if (requestId == "detox") {
            // A detox alarm leaves Do Not Disturb alone while either kind of session runs; the
            // Pomodoro alarms below check only for a Pomodoro session.
            val isSession = SessionHolder.isDetoxSessionRunning() || SessionHolder.isPomodoroSessionRunning()
            if (!isSession) {
                val notificationManager =
                    DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Android rejects setInterruptionFilter with a SecurityException without
                // notification policy access, so the filter is changed only once access is
                // granted.
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)
                        .let {
                            val notificationManager =
                                it as NotificationManager
                            notificationManager.setInterruptionFilter(
                                NotificationManager.INTERRUPTION_FILTER_ALL
                            )
                        }
                }
            }
            // The reminder is posted even when a session is running and the filter was left as it
            // was.
            postReminder(requestId)
        }
        // The ids are compared one after another, and because they differ, at most one branch runs
        // per job.
        if (requestId == "pomodoro_break") {
            if (!SessionHolder.isPomodoroSessionRunning()) {
                val notificationManager =
                    DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                if (notificationManager.isNotificationPolicyAccessGranted) {
                    DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)
                        .let {
                            val notificationManager =
                                it as NotificationManager
                            notificationManager.setInterruptionFilter(
                                NotificationManager.INTERRUPTION_FILTER_ALL
                            )
                        }
                }
            }
            postReminder(requestId)

        }

        if (requestId == "pomodoro_start") {

            if (!SessionHolder.isPomodoroSessionRunning()) {
                val notificationManager =
                    DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                if (notificationManager.isNotificationPolicyAccessGranted) {
                    DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)
                        .let {
                            val notificationManager =
                                it as NotificationManager
                            notificationManager.setInterruptionFilter(
                                NotificationManager.INTERRUPTION_FILTER_ALL
                            )
                        }
                }
            }
            postReminder(requestId)
        }

        return Result.success()
    }

    // The reminder notifications (ScheduleReminders.kt): the detox one for "detox", the Pomodoro
    // one for the Pomodoro ids.
    private fun postReminder(requestId: String) {
        if (requestId == "detox") postDetoxReminder() else postPomodoroReminder()
    }
}
