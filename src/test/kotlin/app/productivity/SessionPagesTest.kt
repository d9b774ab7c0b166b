/*
 * Robolectric tests of the running-session pages and the completed page that follows them, for a
 * detox session and for a pomodoro. show reads the two completion flags from the main view model
 * and composes SessionCompletedScreen once either is set, otherwise SessionPage, so a test sees
 * the switch as the app would. Sessions are fed by writing ACTIVE_SESSION_DATA or through
 * SessionHolder; the detox test also creates its session on the test's DtoxServer, so finishing it
 * can be checked in the server's history. The clock never advances by itself: waits step it.
 */
package app.productivity

import androidx.compose.runtime.getValue
import app.signInStandInAccount
import app.eventually
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import entity.WhiteListAppEntity
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import api.ApiWithParamsCalls
import api.server.DtoxServer
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.mainpage.state.MainActivityPageState
import app.nav.Destination
import app.productivity.ui.SessionPage
import app.session.SessionHolder
import app.session.SessionType
import app.sessioncompleted.ui.SessionCompletedScreen
import app.theme.AppTheme
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.withState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActivePomodoroSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActiveSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for the whole page
class SessionPagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * One minute in milliseconds, the unit of every session time below.
     */
    private val minute = 60_000L
    private lateinit var server: DtoxServer
    private lateinit var main: MainActivityPageViewModel

    @Before
    fun startServerAndSignIn() {
        // A new server per test, its address passed to ApiWithParamsCalls before any call.
        server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        signInStandInAccount(ApplicationProvider.getApplicationContext())
        // The ring's pulse never ends: frames run only as the waits move the clock.
        rule.mainClock.autoAdvance = false
        // The preferences object outlives a test's application.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = ""
        DToxSharedPrefs.POMODORO_SESSION_DATA = ""
    }

    @After
    fun stopServer() = server.stop()

    // The pages as MainActivityContent picks them: running, then completed.
    private fun show(type: SessionType) = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
        it.get().setContent {
            AppTheme(false, null) {
                main = mavericksActivityViewModel()
                // collectAsState recomposes on each flag change, so setting either flag swaps in
                // the completed page.
                val completed by main.collectAsState(MainActivityPageState::isSessionCompleted)
                val pomodoroCompleted by main.collectAsState(MainActivityPageState::isPomodoroSessionCompleted)
                if (completed || pomodoroCompleted) SessionCompletedScreen(type) else SessionPage(type)
            }
        }
    }

    private fun eventually(condition: () -> Boolean) = rule.eventually(30_000, condition)

    /**
     * Timer texts are matched by their minutes part alone, since the seconds after it keep
     * changing.
     */
    private fun waitForText(text: String) =
        eventually { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun detoxSessionCountsDownThenCompletesAndViewStatsEndsIt() = runBlocking {
        // The session is first created on the server, so its id can be stored locally and its
        // final status checked later.
        val id = ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(status = "start", duration = 10 * minute,
            activityId = "reading", activityName = "Reading")).body()!!.data!!._id
        val now = System.currentTimeMillis()
        // Builds a 10-minute session ending at end: it starts at end − 10 minutes and carries the
        // server's id.
        fun session(end: Long) = AppConfig.toJson(ActiveSessionDataModel(end - 10 * minute, end, 10 * minute, "Reading", "reading", id))
        // With end = now + 5 minutes, 5 minutes remain, so the timer reads "04m" as soon as the
        // first second passes.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = session(now + 5 * minute)

        // A whitelisted app shows on the page, and a tap opens it.
        val chess = ComponentName("org.chess.club", "org.chess.club.Main")
        // A fake app with a label, an icon and a launcher activity is installed, so the page can
        // list it and launch it.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).apply {
            installPackage(PackageInfo().apply { packageName = chess.packageName; applicationInfo = ApplicationInfo().apply {
                packageName = chess.packageName; nonLocalizedLabel = "Chess Club" } })
            setApplicationIcon(chess.packageName, BitmapDrawable(null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
            addActivityIfNotPresent(chess)
            addIntentFilterForActivity(chess, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // The whitelist row has no id yet, the app's label and its package name.
        DtoxDatabase.DatabaseProvider.instance.getWhiteListAppDao().insertAll(WhiteListAppEntity(null, "Chess Club", chess.packageName))

        val page = show(SessionType.DTOX_SESSION).get()
        waitForText("04m ")
        rule.onNodeWithText("Productivity on").assertExists()
        rule.onNodeWithText("Detox session activity reading").assertExists()
        waitForText("Chess Club")
        rule.onNodeWithText("Chess Club").performClick()
        // Tapping the row starts the app's launcher activity, read back from the page's started
        // activities.
        assertEquals(chess, shadowOf(page).nextStartedActivity.component)

        // Past its end time the count-down finishes and the completed page follows.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = session(now - 1)
        // With the end moved into the past, six minutes of looper time run the delayed count-down
        // ticks until the page notices the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        waitForText("View stats")
        rule.onNodeWithText("Awesome").assertExists()

        rule.onNodeWithText("View stats").performClick()
        // View stats clears the stored session; the clearing is asynchronous, so it is polled.
        eventually { DToxSharedPrefs.ACTIVE_SESSION_DATA.isEmpty() }
        val stored = ApiWithParamsCalls.fetchHistory(DtoxHistoryApiParam()).body()!!.data!!.single()
        // The server record with the same id now has the status "complete".
        assertEquals(id to "complete", stored._id to stored.status)
        eventually { withState(main) { !it.isSessionCompleted && !it.isSessionRunning } }
        // After the flags clear, the selected navigation item is Destination.STATE.
        assertEquals(Destination.STATE, withState(main) { it.selectedNavItem })
    }

    @Test
    fun pomodoroShowsWorkThenBreakAndStopAfterConfirmEndsIt() {
        // Stores a 3-session pomodoro with 25-minute work phases that began the given number of
        // minutes ago and ends an hour from now.
        fun pomodoro(startedMinutesAgo: Long) = SessionHolder.updateSession(ActivePomodoroSessionDataModel(
            startTime = System.currentTimeMillis() - startedMinutesAgo * minute, endTime = System.currentTimeMillis() + 60 * minute,
            duration = 25 * minute, activityId = "walking", totalNoOfSessions = 3, sessionsCompleted = 0))
        pomodoro(10)
        val work = show(SessionType.POMODORO_SESSION)
        // 10 minutes into a 25-minute work phase leaves 15 minutes, shown as "14m" once the first
        // second passes.
        waitForText("14m ")
        rule.onNodeWithText("Detox session activity walking").assertExists()
        rule.onNodeWithText("0 / 3 session completed").assertExists()

        // 27 minutes in: the break, 3 of its 5 minutes left, one work phase done.
        work.pause().stop().destroy()
        // 27 minutes in is 2 minutes into the 5-minute break, so 3 minutes are left and the timer
        // reads "02m".
        pomodoro(27)
        // A fresh page after the old activity was destroyed, so only one page's nodes are on
        // screen.
        show(SessionType.POMODORO_SESSION)
        waitForText("02m ")
        rule.onNodeWithText("Short break").assertExists()
        rule.onNodeWithText("1 / 3 session completed").assertExists()

        rule.onNodeWithText("Stop").performClick()
        // The stop tap asks for confirmation first; nothing ends until "Yes" is tapped.
        waitForText("Session stop warning part 1")
        rule.onNodeWithText("Yes").performClick()
        waitForText("Oh no")
        assertFalse(SessionHolder.isPomodoroSessionRunning())
        // Stopping marks the pomodoro completed and not running, which makes show swap in the
        // completed page.
        assertTrue(withState(main) { it.isPomodoroSessionCompleted && !it.isPomodoroSessionRunning })
    }
}
