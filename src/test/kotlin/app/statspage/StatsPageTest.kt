package app.statspage

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.newsession.ActivityDropDownProvider
import app.res2.ActivityIds
import com.airbnb.mvrx.Success
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetPomodoroSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.StatsPageViewModel
import android.os.Looper
import com.airbnb.mvrx.withState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsPageTest {
    private val minute = 60_000L
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: DtoxServer
    private val dayA = LocalDate.of(2024, 6, 5)
    private val dayB = LocalDate.of(2024, 6, 12)

    private fun at(day: LocalDate, hour: Int) =
        LocalDateTime.of(day, java.time.LocalTime.of(hour, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Before
    fun signInAndStoreSessions() = runBlocking {
        server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        GoogleSignIn.deviceAccount = GoogleSignInAccount("g1", "a@b.c", "A", null)
        val client = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
        val token = GoogleSignIn.getSignedInAccountFromIntent(client.signInIntent).result.idToken!!
        assertTrue(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null)).isSuccessful)

        // Started as the app starts them, with the signed-in uid; the server stamps the start time.
        server.clock = { at(dayA, 9) }
        ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(status = "start", duration = 30 * minute, activityId = "reading"))
        server.clock = { at(dayA, 18) }
        val pomodoro = ApiWithParamsCalls.setPomodoroSession(SetPomodoroSessionApiParamModel(type = "pomodoro", status = "start",
            duration = 25 * minute, relaxTime = 5 * minute, sessionCount = 3, activityId = "walking")).body()!!.data!!._id
        ApiWithParamsCalls.setPomodoroSession(SetPomodoroSessionApiParamModel(type = "pomodoro", status = "complete", detoxId = pomodoro, completeCount = 2))
        server.clock = { at(dayB, 14) }
        ApiWithParamsCalls.setDetoxSession(SetDetoxSessionApiParamModel(status = "start", duration = 45 * minute, activityId = "custom", activityName = "Chess"))
        Unit
    }

    /** The view model's state once it meets done, while the main looper runs. */
    private fun StatsPageViewModel.awaitState(done: (StatsPageState) -> Boolean): StatsPageState {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            if (done(state)) return state
            Thread.sleep(20)
        }
        fail("state not reached: ${withState(this) { it }}")
        throw AssertionError()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun historyGivesTotalSinceCalendarDaysAndTheTappedDaysSessions() {
        val viewModel = StatsPageViewModel(StatsPageState(), ApiWithParamsCalls, ActivityDropDownProvider())
        viewModel.loadAllHistory()
        var state = viewModel.awaitState { it.historyItemsList is Success }
        assertEquals(Pair("01h 40m", "Jun 05, 2024"), state.totalFocusTimeWithSince)

        viewModel.loadCalendarEvents { viewModel.onCalendarEventsLoaded(it) }
        state = viewModel.awaitState { it.calendarEventList is Success }
        assertEquals(listOf("2024-06-05", "2024-06-12"), state.calendarEventList()!!.map { it.date.toString() }.sorted())

        viewModel.getHistoryForDate(dayA)
        state = viewModel.awaitState { it.historyDisplayItemsList is Success }
        assertEquals("Wed, Jun 05", state.dateTitle)
        assertEquals(
            listOf(
                listOf("Dtox", "30 mins", "09:00 AM", "09:30 AM", "Detox session activity reading", ActivityIds.activity_reading),
                listOf("pomodoro", "55 mins", "06:00 PM", "06:55 PM", "Detox session activity walking", ActivityIds.activity_walking)
            ),
            state.historyDisplayItemsList()!!.sortedBy { it.startTime }.map {
                listOf(it.type, it.displayDuration, it.displayStartTime, it.displayEndTime, it.activity, it.icon)
            }
        )

        viewModel.getHistoryForDate(dayA.plusDays(1))
        state = viewModel.awaitState { it.dateTitle == "Thu, Jun 06" && it.historyDisplayItemsList is Success }
        assertEquals(emptyList<Any>(), state.historyDisplayItemsList())
    }

    @Test
    fun sharedCardIsWrittenAsPngWithAContentUriOfTheProvider() {
        val viewModel = StatsPageViewModel(StatsPageState(), ApiWithParamsCalls, ActivityDropDownProvider())
        viewModel.saveShareImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        val uri = viewModel.awaitState { it.shareImageUri is Success }.shareImageUri!!()!!
        assertEquals("content://io.dalberia.dtoxDigitalDetoxApp.provider/images/session_total_state.png", uri.toString())
        val png = File(context.cacheDir, "images/session_total_state.png").readBytes()
        assertEquals("PNG", String(png, 1, 3))
    }
}
