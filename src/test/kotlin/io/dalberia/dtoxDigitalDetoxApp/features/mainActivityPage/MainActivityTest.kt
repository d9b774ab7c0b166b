/*
 * Walks MainActivity, found through the manifest's launch intent, from its first gate to a
 * finished detox session. The compose clock and the main looper are moved by hand through settle,
 * and the test waits for text from string resources before each tap. Screens started for a result
 * are answered with RESULT_OK. Along the way it turns on automatic time, toggles the network,
 * signs in, skips the accessibility prompt, closes the premium overlay, starts a ten-minute
 * walking session and moves its end into the past, with a local DtoxServer answering the API
 * calls.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import app.session.SessionHolder
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.config.AppConfig
import app.res2.StringIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The launcher from the manifest routes through the pages as the user and the system go on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MainActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var activity: Activity

    private fun text(id: Int) = context.getString(id)

    /**
     * Each round moves the compose clock and the looper by 100 ms; twenty rounds give 2 s of
     * virtual time and about 400 ms of real time.
     */
    private fun settle() {
        repeat(20) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the view models' state stores work off the main thread
        }
    }

    /**
     * Matches by substring, so a resource text inside a longer label also counts.
     */
    private fun shows(id: Int) = rule.onAllNodesWithText(text(id), substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun expect(id: Int) {
        settle()
        // The message names the text, so a failure shows which page was expected.
        assertEquals("page showing ${text(id)}", true, shows(id))
    }

    private fun tap(id: Int) {
        // Allows up to 50 more settles, about 100 virtual seconds, for slow pages before the tap;
        // the tap still fails if the text never shows.
        repeat(50) { if (!shows(id)) settle() }
        rule.onAllNodesWithText(text(id)).onFirst().performClick()
        settle()
    }

    /** Taps [id] and hands the screen it started back to the page, as the system does. */
    private fun tapAndReturn(id: Int) {
        tap(id)
        // Removes the started intent from the queue and replies to it, so each tapAndReturn
        // answers the screen its own tap opened.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // The started intent is passed back as its own result data.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, started)
        settle()
    }

    private fun network(connected: Boolean) {
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // A Wi-Fi network whose connected flag follows the argument.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected)
        )
        // The broadcast makes listeners read the new state rather than wait for another change.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
    }

    @Test
    fun launcherRoutesFromTheGatesToTheLandingPageAndASession() {
        val server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        // Frames run only when settle moves the clock.
        rule.mainClock.autoAdvance = false
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The launcher entry in the manifest must be MainActivity.
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // With automatic time off, the first page asks the user to turn it on.
        expect(StringIds.no_auto_time_title)
        // Set before returning from the settings screen, so the page finds automatic time on.
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        tapAndReturn(StringIds.turn_on)

        network(false)
        // A dropped network shows the offline page, and restoring it moves on to sign-in.
        expect(StringIds.no_internet_title)
        network(true)

        expect(StringIds.google_sign_in_button_text)
        tap(StringIds.getstarted_tnc_pretext)
        // The account the sign-in flow receives when its screen returns.
        GoogleSignIn.deviceAccount = GoogleSignInAccount("108", "ana@example.com", "Ana", null)
        tapAndReturn(StringIds.google_sign_in_button_text)

        expect(StringIds.agree)
        tap(StringIds.not_now)
        // Tapping Not now on the accessibility prompt records the skip in AppConfig.
        assertEquals(true, AppConfig.isAccessibilitySkip)

        // The landing page, with the try-premium overlay over it; back closes the overlay.
        expect(StringIds.try_it_free)
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(false, shows(StringIds.try_it_free))

        // Home's "+" and "Dtox session": 10 min of walking, with what the start asks for granted.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${context.packageName}/${MyAccessibilityService::class.java.name}")
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        // Home's add button is found as the clickable node that has no text.
        rule.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        settle()
        rule.onAllNodesWithText("Dtox session").onFirst().performClick()
        settle()
        tap(StringIds.choose)
        // Ten minutes is picked as the session's duration.
        rule.onNodeWithText("10 " + text(StringIds.mins)).performClick()
        settle()
        tap(StringIds.choose)
        tap(StringIds.detox_session_activity_walking)
        tap(StringIds.start_session)
        tap(StringIds.ok)
        expect(StringIds.detox_session_activity_walking)
        // Once started, the session is stored as running.
        assertEquals(true, SessionHolder.isDetoxSessionRunning())

        // After its end (the stored end time put in the past stands for the clock passing it) the
        // count-down finishes: the completed page with the rating dialog over it.
        val session = SessionHolder.activeSessionData()!!
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(session.copy(endTime = System.currentTimeMillis() - 1))
        // Eleven minutes of looper time take the clock past the end of the ten-minute count-down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        expect(StringIds.rating_dialog_message)

        // Stopped only at the end, since the session calls need the server throughout.
        server.stop()
    }
}
