/*
 * Robolectric tests drive the pomodoro new-session page through the landing page's Compose UI,
 * against a DtoxServer started per test whose URL reaches ApiWithParamsCalls through a system
 * property. The @Before step resets shared preferences, starts the server and grants the start
 * checks. openFromHome builds the activity and captures the Mavericks view models into fields, so
 * tests can read their state with withState. The compose clock never advances by itself, so every
 * wait goes through eventually, which idles the main looper and steps one frame per try. Results
 * are checked in the server's history, SessionHolder's stored session, WorkManager's enqueued
 * alarms and the interruption filter.
 */
package app.newsession

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.landing.navigation.LandingPageScreen
import app.productivity.ui.SessionPage
import app.res2.StringIds
import app.session.SessionHolder
import app.session.SessionType
import app.theme.AppTheme
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActivePomodoroSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage.ProductivityOnViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// The landing page's bottom bar needs a phone's width; the height keeps the whole page in view.
@Config(qualifiers = "w411dp-h1600dp")
class PomodoroPageTest {
    /**
     * The empty rule owns no activity: activities are built with Robolectric and filled with
     * setContent, and the rule only finds nodes and drives the compose clock.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Used only to read the interruption filter a started pomodoro sets; the `!!` fails the test
     * at construction if the service is missing.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    private lateinit var server: DtoxServer
    /**
     * Both view models are assigned inside the composition in openFromHome, so reading them before
     * the first composition throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivityPageViewModel
    private lateinit var page: NewSessionPageViewModel

    @Before
    fun grantEverything() {
        // Premium is off for every test, so picking 3 sessions is refused until a test buys
        // premium.
        DToxSharedPrefs.PREMIUM_SUB_STATUS = false
        // Cleared so a pomodoro stored by an earlier test can't make the page start out as
        // running.
        DToxSharedPrefs.POMODORO_SESSION_DATA = ""
        DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG = false
        // 0 is passed as the port; the address actually used is read back from server.url on the
        // next line.
        server = DtoxServer.start(0)
        // Set before the page opens, so the page's API calls and the test's own history fetch go
        // to this test's server.
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        grantStartChecksAndSignIn(context)
    }

    /**
     * Each test starts its own server, so each one is stopped after its test.
     */
    @After
    fun stopServer() = server.stop()

    /** The landing page's Home: "+", then "Pomodoro session" opens the page in its slot. */
    private fun openFromHome() {
        // Switched off before any content is set, so no frame runs unless a wait or an
        // advanceTimeBy call moves the clock.
        rule.mainClock.autoAdvance = false
        // setup() moves the activity through create, start and resume, so the content set next is
        // composed into a visible window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(false, null) {
                main = mavericksActivityViewModel()
                page = mavericksViewModel()
                LandingPageScreen()
            }
        }
        // "Home" shows once the landing page has composed, and only then can its buttons be found.
        waitForText("Home")
        // The "+" button is picked as the one clickable node with no Text semantics; if another
        // icon-only button appears, onNode finds several matches and throws.
        rule.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        waitForText(text(StringIds.pomodoro_session))
        // The label can appear more than once in the tree, so the last match is the one tapped.
        rule.onAllNodesWithText(text(StringIds.pomodoro_session)).onLast().performClick()
        waitForText(text(StringIds.start_session))
        // The page is covered by its loading overlay until its lists are loaded.
        eventually { withState(page) { it.pomodoroSessionDropDown.complete && it.activityList.complete && it.getAllAppsList.complete } }
    }

    /**
     * Resolves a string resource, so the test matches whatever text the page shows for that id.
     */
    private fun text(id: Int) = context.getString(id)
    /**
     * fetchSemanticsNodes returns an empty list instead of throwing when nothing matches, which
     * lets the check be polled.
     */
    private fun waitForText(text: String) = eventually { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Only the latest toast is compared: if a later toast replaces the wanted one, the wait fails.
     */
    private fun waitForToast(text: String) = eventually { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Lets the page's work go on (state stores, IO loads, the server) between looks. The floating
     * premium page and the session ring animate for ever: frames run only as this moves the clock.
     */
    private fun eventually(condition: () -> Boolean) {
        // Up to 300 tries with a 30 ms sleep each, so a condition has about 9 seconds of real
        // time, plus the frames, before the test fails.
        repeat(300) {
            // Runs the tasks queued on the main looper, such as posted state updates and results
            // handed back from other threads.
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            if (condition()) return
            // The sleep gives background threads (IO loads, the server) real time to move on
            // between looks.
            Thread.sleep(30)
        }
        // The latest toast goes into the message because the page reports refusals and errors as
        // toasts.
        throw AssertionError("condition not met; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    /** Opens the sessions drop-down (its field shows "Pomodoro session" until a count is picked). */
    private fun openSessionCounts() = open(text(StringIds.pomodoro_session))

    /** A tap on a drop-down's field, then the time its list takes to unfold. */
    private fun open(field: String) {
        rule.onAllNodesWithText(field).onLast().performClick()
        // A full second of compose time for the list's unfold animation; background work is not
        // sped up by this.
        rule.mainClock.advanceTimeBy(1_000)
    }

    private fun pickSessions(count: Int) {
        openSessionCounts()
        // The count is matched as plain text, and onLast picks the list row when the same digits
        // appear elsewhere.
        rule.onAllNodesWithText("$count").onLast().performClick()
    }

    private fun pickWalkingAndStart() {
        // The activity must be chosen before the start tap; without it, start only shows an error
        // toast (see the second test).
        open(text(StringIds.choose))
        rule.onAllNodesWithText(text(StringIds.detox_session_activity_walking)).onLast().performClick()
        rule.onAllNodesWithText(text(StringIds.start_session)).onLast().performClick()
    }

    /** The enqueued alarms: their schedule ids with the minutes until they fire. */
    private fun alarms() = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().map {
        // WorkInfo does not carry a work item's input data, so the schedule id is read from its
        // WorkSpec in the WorkManager database.
        val spec = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!
        spec.input.getString("scheduleId") to (it.initialDelayMillis + 30_000) / 60_000
    }.sortedBy { it.toString() }

    private fun assertPomodoroStarted(sessions: Int) {
        // The running flag in the main view model is set asynchronously after the start tap, so it
        // is waited for before the checks.
        eventually { withState(main) { it.isPomodoroSessionRunning } }
        // The server must hold exactly one history entry, so any earlier start or failed retry in
        // the same test would break the next assertion.
        val history = runBlocking { ApiWithParamsCalls.fetchHistory(DtoxHistoryApiParam()).body()!!.data!! }
        assertEquals(listOf("pomodoro" to sessions), history.map { it.type to it.sessionCount })
        val stored = SessionHolder.activePomodoroSessionData()!!
        // Ties the locally stored session to the server's record: the stored sessionId must equal
        // the id of the single history entry.
        assertEquals(listOf(history.single()._id, sessions), listOf(stored.sessionId, stored.totalNoOfSessions))
        // INTERRUPTION_FILTER_ALARMS means do-not-disturb now lets only alarms through; this
        // relies on the notification policy access granted in grantStartChecksAndSignIn.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
    }

    @Test
    fun twoSessionsAndAnActivityStartThePomodoroWithOneBreakAndOneStartAlarm() {
        openFromHome()
        pickSessions(2)
        pickWalkingAndStart()
        assertPomodoroStarted(2)
        // With 25-minute work phases and a 5-minute break, 2 sessions give a break alarm at 25
        // minutes and a start alarm at 25 + 5 = 30; no alarm is enqueued for the end at 55.
        assertEquals(listOf("pomodoro_break" to 25L, "pomodoro_start" to 30L), alarms())
        waitForToast(text(StringIds.success))
    }

    @Test
    fun aSessionRowSelectsOnlyWhenTappedAndStartWithoutAnActivityGivesItsMessage() {
        openFromHome()
        openSessionCounts()
        // Opening the list alone leaves selectedDuration null: only tapping a row sets it.
        assertNull(withState(page) { it.selectedDuration })
        rule.onAllNodesWithText("2").onLast().performClick()
        // The selection reaches the state store asynchronously, so it is polled instead of read
        // right after the tap.
        eventually { withState(page) { it.selectedDuration }?.noOfSessions == 2 }

        rule.onAllNodesWithText(text(StringIds.start_session)).onLast().performClick()
        waitForToast(text(StringIds.new_session_select_activity_error))
        // The refused start must leave no pomodoro running in SessionHolder.
        assertFalse(SessionHolder.isPomodoroSessionRunning())
    }

    @Test
    fun threeSessionsAreForPremiumUsersAndAfterAPurchaseGiveTwoBreaksAndTwoStarts() {
        openFromHome()
        pickSessions(3)
        waitForToast(text(StringIds.must_be_premium_user_new))
        // The refusal both raises the floating premium page and clears the selection, so both
        // conditions are awaited together.
        eventually { withState(main) { it.isNeedToShowFloatingPremium } && withState(page) { it.selectedDuration } == null }

        // Bought through the billing flow, with the stand-in told to take the payment.
        buyPremium(::eventually)
        // The purchase must have set the premium flag before the page is tried again.
        assertTrue(DToxSharedPrefs.PREMIUM_SUB_STATUS)
        // The premium page that the refusal put over everything is closed.
        main.onAction { copy(isNeedToShowFloatingPremium = false) }
        eventually { !withState(main) { it.isNeedToShowFloatingPremium } }
        // Gives the closing overlay a second of compose time before the next taps, so the taps
        // reach the page under it.
        rule.mainClock.advanceTimeBy(1_000)

        pickSessions(3)
        pickWalkingAndStart()
        assertPomodoroStarted(3)
        // For 3 sessions: breaks at 25 and 25 + 5 + 25 = 55, and starts at 30 and 60; the last
        // work phase has no break after it.
        assertEquals(listOf("pomodoro_break" to 25L, "pomodoro_break" to 55L, "pomodoro_start" to 30L, "pomodoro_start" to 60L), alarms())
    }

    @Test
    fun aRunningPomodoroGoesOnPastTheEndOfItsFirstWorkPhase() {
        // 20 seconds before the first break of two sessions: the work phase's ring is past 98%.
        val start = System.currentTimeMillis() - (25 * 60 - 20) * 1000L
        // endTime is start plus 55 minutes, two 25-minute work phases with a 5-minute break
        // between them, matching the 2 sessions.
        SessionHolder.updateSession(ActivePomodoroSessionDataModel(startTime = start, endTime = start + 55 * 60_000L,
            duration = 25 * 60_000L, activityId = "walking", totalNoOfSessions = 2, sessionsCompleted = 0))
        // The session ring animates without end, so the clock is stepped by hand here as well.
        rule.mainClock.autoAdvance = false
        lateinit var running: ProductivityOnViewModel
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(false, null) {
                main = mavericksActivityViewModel()
                running = mavericksViewModel()
                // SessionPage is shown on its own, without the landing page, so only the running
                // pomodoro's UI is composed.
                SessionPage(SessionType.POMODORO_SESSION)
            }
        }
        // Waits until the view model reports more than 98% and its timer text is also on screen,
        // so the page has drawn the late work phase.
        eventually {
            val shown = withState(running) { it.sessionTimerTextProgress }
            shown.second > 98f && rule.onAllNodesWithText(shown.first).fetchSemanticsNodes().isNotEmpty()
        }
        // One more frame after the ring is nearly full; the pomodoro must still be running and not
        // marked completed.
        rule.mainClock.advanceTimeByFrame()
        assertTrue(SessionHolder.isPomodoroSessionRunning())
        assertFalse(withState(main) { it.isPomodoroSessionCompleted })
    }
}
