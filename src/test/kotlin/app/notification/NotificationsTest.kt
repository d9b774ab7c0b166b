/*
 * Robolectric tests of the notifications the app posts: the reminders posted by alarm workers for
 * each schedule id, the action buttons routed through MyNotificationActionActivity, the
 * accessibility-malfunction action, and Firebase push messages and token refresh. runWorker
 * schedules an alarm with AlarmScheduler and tells the WorkManager test driver that its delay has
 * passed, so the worker runs at once and its notification can be read back by id. send replays a
 * PendingIntent's saved intent by creating the action activity, and returns the activity that
 * activity started, if any.
 */
package app.notification

import alarm.AlarmScheduler
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.res2.DrawableIds
import app.res2.StringIds
import app.session.SessionHolder
import com.google.firebase.messaging.FirebaseMessagingService
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActivePomodoroSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification.MyFirebaseMessagingService
import io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification.MyNotificationActionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)!!
    /**
     * Compared as a class name string with the component of the started intent.
     */
    private val mainActivity = "io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity"

    private fun runWorker(scheduleId: String): Notification? {
        // A minute ahead, so the work stays ENQUEUED until setInitialDelayMet releases it; the
        // delay never passes on its own.
        AlarmScheduler.schedule(context, scheduleId, System.currentTimeMillis() + 60_000)
        // single() needs exactly one enqueued item: earlier items have already run and left the
        // ENQUEUED state, so each call finds only its own.
        val work = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        // The detox reminder is expected under breakRequestCode and both pomodoro reminders under
        // notificationId.
        val id = if (scheduleId == "detox") PomodoroNotifications.breakRequestCode else PomodoroNotifications.notificationId
        return shadowOf(notificationManager).getNotification(id)
    }

    // Sends the PendingIntent's intent to MyNotificationActionActivity; answers the activity it starts.
    private fun send(intent: Intent): Intent? {
        // Only create() is called; the activity handles the action intent there, and is never
        // resumed.
        Robolectric.buildActivity(MyNotificationActionActivity::class.java, intent).create()
        // nextStartedActivity removes the intent from the started-activity queue and is null when
        // nothing was started.
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }

    @Test
    fun reminderOfEachScheduleIdIsPostedAndItsActionsCancelItOrOpenTheApp() {
        // The test WorkManager must exist before AlarmScheduler enqueues anything.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // For each schedule id: the title's string id, then the titles of the first and second
        // actions, in order.
        val expected = mapOf(
            "detox" to Triple(StringIds.full_done_session_reminder_page_title, context.getString(StringIds.cancel), "OK"),
            "pomodoro_break" to Triple(StringIds.pomodoro_session_completed_notification, "close", "Go to app"),
            "pomodoro_start" to Triple(StringIds.pomodoro_session_active_notification, "close", "Go to app"),
        )
        for ((scheduleId, texts) in expected) {
            // The pomodoro_start reminder is built from the active pomodoro, so one is stored
            // first: started 10 minutes ago, ending an hour from now, with 2 sessions.
            if (scheduleId == "pomodoro_start") SessionHolder.updateSession(ActivePomodoroSessionDataModel(
                startTime = System.currentTimeMillis() - 600_000, endTime = System.currentTimeMillis() + 3_600_000, totalNoOfSessions = 2, sessionsCompleted = 0))
            val notification = runWorker(scheduleId)!!
            val extras = notification.extras
            assertEquals(context.getString(texts.first), extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals(listOf(texts.second, texts.third), notification.actions.map { it.title.toString() })
            // The channel the notification names must have been created.
            assertNotNull(notificationManager.getNotificationChannel(notification.channelId))

            // The first action only dismisses; the second dismisses and opens MainActivity.
            assertNull(send(shadowOf(notification.actions[0].actionIntent).savedIntent))
            // The first action also removed the posted notification.
            assertEquals(0, notificationManager.activeNotifications.size)
            // Posts the reminder again, since the first action removed it; the action intents are
            // still taken from the first notification.
            runWorker(scheduleId)
            // The second action's started activity is MainActivity, and the reminder is gone again
            // afterwards.
            assertEquals(mainActivity, send(shadowOf(notification.actions[1].actionIntent).savedIntent)!!.component!!.className)
            assertEquals(0, notificationManager.activeNotifications.size)
        }
        // The detox reminder's full-screen intent also opens MainActivity and leaves no
        // notification behind.
        assertEquals(mainActivity, send(shadowOf(runWorker("detox")!!.fullScreenIntent).savedIntent)!!.component!!.className)
        assertEquals(0, notificationManager.activeNotifications.size)
    }

    @Test
    fun accessibilityMalfunctionActionOpensAccessibilitySettings() {
        // A notification is posted under id 7 so the action has something to cancel.
        notificationManager.notify(7, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).build())
        // The action string selects the accessibility branch, and the notificationId extra names
        // the notification to remove.
        val started = send(Intent("notification_accessiblity_malfunction").putExtra("notificationId", 7))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started!!.action)
        // The notification with id 7 has been cancelled.
        assertNull(shadowOf(notificationManager).getNotification(7))
    }

    @Test
    fun pushWithFlag1ShowsTheDailyFeedNotificationAndNewTokenIsStored() {
        // Builds the messaging service with a messaging-event intent whose extras form the message
        // data; startCommand hands it to the service.
        fun push(vararg extras: Pair<String, String>) = Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply { extras.forEach { putExtra(it.first, it.second) } }).create().startCommand(0, 1)
        // A message without a description posts nothing.
        push("flag" to "1", "title" to "Feed")
        // Nothing is posted under the id the feed notification is read from on the next lines.
        assertNull(shadowOf(notificationManager).getNotification(-199408207))
        push("flag" to "1", "title" to "Feed", "description" to "Take a walk")
        val notification = shadowOf(notificationManager).getNotification(-199408207)!!
        // The feed notification goes to its own channel, which is created when it is posted.
        assertEquals("daily_feed_motivation", notification.channelId)
        assertNotNull(notificationManager.getNotificationChannel("daily_feed_motivation"))
        assertEquals("Feed", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Take a walk", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The large icon was scaled from the launcher icon, whose cached bitmap the next load still draws.
        assertFalse((context.getDrawable(DrawableIds.ic_launcher) as BitmapDrawable).bitmap.isRecycled)

        // A new-token intent carries the token in EXTRA_TOKEN; the service must store it in the
        // preferences.
        val token = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "tok-1")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, token).create().startCommand(0, 2)
        assertEquals("tok-1", DToxSharedPrefs.FIREBASE_RECIPIENT_TOKEN)
    }
}
