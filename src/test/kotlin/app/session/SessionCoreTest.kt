/*
 * Exercises session handling in three ways: detox calls against an in-process DtoxServer,
 * SessionHolder's reading of sessions stored as JSON in DToxSharedPrefs, and alarms run through a
 * test WorkManager. A fresh server is started before each test and its URL is put in the system
 * property the API calls read, so no test sees another test's stored sessions. Session timing is
 * built from System.currentTimeMillis() in whole minutes. The running, ended and Pomodoro phase
 * checks therefore follow from how many minutes the stored start and end lie from now.
 */
package app.session

import alarm.AlarmScheduler
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.config.AppConfig
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActivePomodoroSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActiveSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionCoreTest {
    /**
     * Milliseconds in one minute; the durations and offsets below are multiples of it.
     */
    private val minute = 60_000L
    private lateinit var server: DtoxServer

    @Before
    fun startServer() {
        server = DtoxServer.start(0)
        // The API calls resolve their base URL from this property, so it must be set before the
        // first call in each test.
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun startedDetoxSessionComesBackInItsUsersHistory() = runBlocking {
        val started = ApiWithParamsCalls.setDetoxSession(
            SetDetoxSessionApiParamModel(uid = "u1", status = "start", duration = 20 * minute, activityId = "read", activityName = "Reading")
        )
        assertEquals(200, started.code())
        // The server's id for the new session; the complete call must name it as detoxId to finish
        // this session.
        val id = started.body()!!.data!!._id
        val completed = ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(uid = "u1", status = "complete", detoxId = id))
        assertEquals("complete", completed.body()!!.data!!.status)

        val history = ApiWithParamsCalls.fetchHistory(DtoxHistoryApiParam("u1")).body()!!.data!!
        // Starting and then completing one session leaves a single history entry with status
        // complete, not two entries.
        assertEquals(listOf(Triple(id, "complete", "Reading")), history.map { Triple(it._id, it.status, it.activityName) })
        // 20 * 60_000 = 1_200_000 ms goes in, and the same number comes back in history.
        assertEquals(20 * minute, history[0].duration!!.toLong())
        // History is kept per uid, so u2 gets an empty list rather than u1's session.
        assertEquals(emptyList<Any>(), ApiWithParamsCalls.fetchHistory(DtoxHistoryApiParam("u2")).body()!!.data)
    }

    @Test
    fun answerOtherThan200CarriesNoSessionAndKeepsNothing() = runBlocking {
        // Completing a session the server never started: callers save only on 200 with data.
        val result = ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(uid = "u3", status = "complete", detoxId = "none"))
        // The server answers 404 for a detoxId it never issued.
        assertEquals(404, result.code())
        assertNull(result.body()?.data)
        // The failed call stored nothing for u3.
        assertEquals(emptyList<Any>(), ApiWithParamsCalls.fetchHistory(DtoxHistoryApiParam("u3")).body()!!.data)
    }

    @Test
    fun detoxSessionRunsUntilItsEndAndPomodoroAlternatesWorkAndBreak() {
        val now = System.currentTimeMillis()
        // Running means now lies between the stored start and end; here the end is one minute
        // ahead.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(ActiveSessionDataModel(now, now + minute, minute, sessionId = "d1"))
        assertTrue(SessionHolder.isDetoxSessionRunning())
        // The same session, moved so that it ended a minute ago.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(ActiveSessionDataModel(now - 2 * minute, now - minute, minute, sessionId = "d1"))
        assertFalse(SessionHolder.isDetoxSessionRunning())
        assertEquals("d1", SessionHolder.activeSessionData()!!.sessionId) // completed, kept until cleared

        // Sets up a three-session Pomodoro that began startedMinutesAgo minutes before now; only
        // the elapsed time decides which phase it is in.
        fun pomodoro(startedMinutesAgo: Long) = SessionHolder.updateSession(ActivePomodoroSessionDataModel(
            startTime = now - startedMinutesAgo * minute, endTime = now + 60 * minute, totalNoOfSessions = 3, sessionsCompleted = 0))
        pomodoro(10)
        assertTrue(SessionHolder.isPomodoroWorkSession())
        // Started ten minutes ago, so about 600_000 ms have elapsed; the 5_000 ms tolerance covers
        // the time that passes between now and the call.
        assertEquals(10.0 * minute, SessionHolder.pomodoroElapsedMillis().toDouble(), 5_000.0)
        pomodoro(57) // second cycle's break (55-60 min)
        assertFalse(SessionHolder.isPomodoroWorkSession())
        // At minute 57 the count goes from 0 to 2, so it follows the elapsed cycles rather than
        // adding one.
        SessionHolder.advancePomodoroSession()
        assertEquals(2, SessionHolder.activePomodoroSessionData()!!.sessionsCompleted)
        assertTrue(SessionHolder.isPomodoroSessionRunning())
        // Stopping does not drop the data: the session then reads as completed.
        SessionHolder.stopSession()
        assertTrue(SessionHolder.isPomodoroSessionCompleted())
    }

    @Test
    fun scheduledWorkerRunsWithItsScheduleId() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Replaces WorkManager with the test version so enqueued work can be run on demand.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        // Changing the interruption filter needs notification policy access, so access is granted
        // before ALARMS is set as the starting filter.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS)
        val now = System.currentTimeMillis()
        // A 30-minute detox session that is still running when both workers run.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(ActiveSessionDataModel(now, now + 30 * minute, 30 * minute))

        // "detox" keeps do-not-disturb while a detox session runs; "pomodoro_break" looks only at Pomodoro.
        for ((scheduleId, filter) in listOf("detox" to NotificationManager.INTERRUPTION_FILTER_ALARMS, "pomodoro_break" to NotificationManager.INTERRUPTION_FILTER_ALL)) {
            AlarmScheduler.schedule(context, scheduleId, now + 25 * minute)
            // single() needs exactly one enqueued work item; the previous round's work has already
            // succeeded and left the enqueued state.
            val work = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
            // Marks the 25-minute delay as met so the work runs now instead of waiting.
            WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
            assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state)
            assertEquals(filter, notificationManager.currentInterruptionFilter)
        }
    }
}
