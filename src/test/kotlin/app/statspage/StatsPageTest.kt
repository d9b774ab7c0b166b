/*
 * Drives the statistics screen against an in-process server that holds three sessions on two days
 * of the current month. Setup signs in, stamps each session's start through the server clock, and
 * composes StatsScreen in a bare activity. It then waits until both the calendar events and the
 * history items have loaded, and lets the loading overlay fade. The statistics test checks the
 * total, the Since date, the shared PNG card and the return to Home on back; the history test
 * checks the marked days, the tapped day's list and an empty day. The view models are captured
 * during composition into main and stats and read with withState.
 */
package app.statspage

import app.signInStandInAccount
import app.eventually
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.nav.Destination
import app.res2.ActivityIds
import app.statspage.ui.StatsScreen
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetPomodoroSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.StatsPageViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import kotlinx.coroutines.Dispatchers
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsPageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val minute = 60_000L
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: DtoxServer
    // Two days of the month the calendar opens on (today's); today's list shows first.
    private val dayB = LocalDate.now()
    /**
     * Yesterday, or tomorrow when today is the 1st, so both days stay in the month the calendar
     * opens on; on the 1st, dayA is the 2nd.
     */
    private val dayA = if (dayB.dayOfMonth > 1) dayB.minusDays(1) else dayB.plusDays(1)
    private lateinit var activity: ComponentActivity
    private lateinit var main: MainActivityPageViewModel
    private lateinit var stats: StatsPageViewModel

    /**
     * Epoch milliseconds of the given whole hour on day in the system zone, which is the value the
     * server clock returns when stamping a start.
     */
    private fun at(day: LocalDate, hour: Int) = day.atTime(LocalTime.of(hour, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Before
    fun signInStoreSessionsAndShowTheTab() = runBlocking {
        // Frames run only as the waits move the clock, on this thread: never on a state store's.
        rule.mainClock.autoAdvance = false
        // The state stores flush on the main looper, so the page takes each new state there, as in the app.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(Mavericks.viewModelConfigFactory.debugMode, storeContextOverride = Dispatchers.Main)
        server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        // The sign-in helper must report success before any session is started.
        assertTrue(signInStandInAccount(context))

        // Started as the app starts them, with the signed-in uid; the server stamps the start time.
        server.clock = { at(dayA, 9) }
        // A 30-minute Reading detox at 09:00 on dayA.
        ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(status = "start", duration = 30 * minute, activityId = "reading"))
        server.clock = { at(dayA, 18) }
        // A Pomodoro at 18:00 on dayA with 25-minute work periods, 5-minute breaks and three
        // sessions; its server id is kept for the complete call.
        val pomodoro = ApiWithParamsCalls.setPomodoroSession(SetPomodoroSessionApiParamModel(type = "pomodoro", status = "start",
            duration = 25 * minute, relaxTime = 5 * minute, sessionCount = 3, activityId = "walking")).body()!!.data!!._id
        // Completed after two of its three sessions, which the history shows as 2 / 3 Pomodoros
        // ending at 06:55 PM.
        ApiWithParamsCalls.setPomodoroSession(SetPomodoroSessionApiParamModel(type = "pomodoro", status = "complete", detoxId = pomodoro, completeCount = 2))
        server.clock = { at(dayB, 14) }
        // A custom activity with its own name, 45 minutes long, at 14:00 on dayB.
        ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(status = "start", duration = 45 * minute, activityId = "custom", activityName = "Chess"))

        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            main = mavericksActivityViewModel()
            stats = mavericksViewModel()
            StatsScreen()
        }
        // Both lists load asynchronously, and the page is tested only once each one is a Success.
        eventually { withState(stats) { it.calendarEventList is Success && it.historyDisplayItemsList is Success } }
        settle()
    }

    @After
    fun stopServer() = server.stop()

    private fun eventually(condition: () -> Boolean) = rule.eventually(10_000, condition)

    // The loading overlay fades out (a crossfade) over the page and takes taps till it is gone.
    private fun settle() = (rule.mainClock.currentTime + 1_000).let { end -> eventually { rule.mainClock.currentTime >= end } }

    private fun waitForText(text: String) {
        // Waits for any node with the text and then for the overlay's fade, so the tap or
        // assertion that follows reaches the page.
        eventually { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        settle()
    }

    @Test
    fun statisticsShowTotalAndSinceAndShareSendsTheCardAsPng() {
        // 01h 40m is 100 minutes, summed over the three stored sessions.
        waitForText("01h 40m")
        // Since shows dayA's date in the MMM dd, yyyy pattern.
        rule.onNodeWithText("Since " + dayA.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))).assertExists()

        rule.onNodeWithText("Share").performClick()
        // The share starts its intent only after the card is drawn, so the test waits for the
        // started intent.
        eventually { shadowOf(activity).peekNextStartedActivity() != null }
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(send.action, send.type))
        // The image is served through the app's content provider under images/, not as a file
        // path.
        assertEquals("content://io.dalberia.dtoxDigitalDetoxApp.provider/images/session_total_state.png",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=io.dalberia.dtoxDigitalDetoxApp"))
        // A PNG file's signature holds the letters PNG at offsets 1 to 3, so this confirms the
        // cached card was written as a PNG.
        assertEquals("PNG", String(File(context.cacheDir, "images/session_total_state.png").readBytes(), 1, 3))

        // Back goes to the main page's Home tab.
        main.setBottomNavIdentifier(Destination.STATE)
        activity.onBackPressedDispatcher.onBackPressed()
        eventually { withState(main) { it.selectedNavItem } == Destination.HOME }
    }

    @Test
    fun historyMarksTheTwoDaysAndListsTheTappedDaysSessions() {
        rule.onNodeWithText("History").performClick()
        waitForText("${dayA.dayOfMonth}")
        // The calendar marks exactly the two session days, compared as sorted strings.
        assertEquals(setOf(dayA, dayB).map { it.toString() }.sorted(),
            withState(stats) { it.calendarEventList()!!.map { e -> e.date.toString() }.sorted() })

        // The day number can match more than one node, so the first match is tapped.
        rule.onAllNodesWithText("${dayA.dayOfMonth}").onFirst().performClick()
        // The Pomodoro's entry spans 55 minutes, from 18:00 to 18:55.
        waitForText("55 mins")
        for (text in listOf("Detox", "30 mins", "09:00 AM", "To 09:30 AM", "Pomodoro", "2 / 3 Pomodoros", "06:00 PM", "To 06:55 PM"))
            rule.onNodeWithText(text).assertExists()
        // Sorted by start time, the 09:00 Reading session comes before the 18:00 Walking one, and
        // each carries its activity icon.
        assertEquals(listOf(ActivityIds.activity_reading, ActivityIds.activity_walking),
            withState(stats) { it.historyDisplayItemsList()!!.sortedBy { i -> i.startTime }.map { i -> i.icon } })

        // A day of the same month with no sessions: the day before dayA when dayA is after the
        // 2nd, otherwise two days after dayA. For example, dayA the 1st and dayB the 2nd give the
        // 3rd.
        val emptyDay = if (dayA.dayOfMonth > 2) dayA.minusDays(1) else dayA.plusDays(2)
        rule.onAllNodesWithText("${emptyDay.dayOfMonth}").onFirst().performClick()
        waitForText("No history message")
    }
}
