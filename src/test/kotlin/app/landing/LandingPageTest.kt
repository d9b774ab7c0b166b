/*
 * Drives the signed-in landing page under Robolectric, with a Compose test rule whose clock moves
 * only when the helpers advance it. Each test starts its own DtoxServer, sets its url as the API
 * server property and signs in as Ann. It then hosts LandingPageScreen in a bare ComponentActivity
 * and captures the activity-scoped MainActivityPageViewModel, so tests can push navigation
 * requests and read its state. waitForText, settle and tab pace every step: wait for a node, drain
 * the main looper, advance one second for crossfades, then drain again.
 */
package app.landing

import app.signInStandInAccount
import app.eventually
import admin.DeviceAdminHelper
import admin.DtoxDeviceAdminReceiver
import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.Settings
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.config.AppConfig
import app.landing.navigation.LandingPageScreen
import app.nav.Destination
import app.theme.AppTheme
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.withState
import com.google.firebase.auth.FirebaseAuth
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActiveSessionDataModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// A phone's width: the bottom bar's four tabs need at least 360dp.
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandingPageTest {
    /**
     * An empty rule, because the test builds its own activity with Robolectric and sets the
     * content on it.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: DtoxServer
    /**
     * Kept so the device-admin test can pause and resume the activity after granting admin.
     */
    private lateinit var controller: ActivityController<ComponentActivity>
    private lateinit var activity: ComponentActivity
    /**
     * Assigned inside the composition, so reading it before setContent has composed throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivityPageViewModel
    /**
     * Bottom bar labels in order: tab(i) clicks tabs[i], so 0 is Home and 3 is Settings.
     */
    private val tabs = listOf("Home", "Stats", "Premium", "Settings")

    @Before
    fun signInAndShowTheLandingPage() {
        // Frames run only as the waits move the clock, so recomposition stays on the main thread.
        rule.mainClock.autoAdvance = false
        // The device-admin helper keeps the application it was made with; each test has its own.
        DeviceAdminHelper.instance = null
        // Each test gets its own server, which stopServer stops afterwards.
        server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        // Sign-in must succeed before the page is built, because the greeting and the stored user
        // information both expect the account named Ann.
        assertTrue(signInStandInAccount(context, "Ann"))

        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        activity.setContent {
            AppTheme(false, null) {
                main = mavericksActivityViewModel()
                LandingPageScreen()
            }
        }
        // Setup is done only once all four tab labels are on screen.
        tabs.forEach { waitForText(it) }
    }

    @After
    fun stopServer() = server.stop()

    /**
     * A ten-second limit for every wait in this class.
     */
    private fun eventually(condition: () -> Boolean) = rule.eventually(10_000, condition)

    /** Waits for the text, then lets the page's crossfade finish. */
    private fun waitForText(text: String) {
        eventually { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        settle()
    }

    /** Lets pending work and running animations (crossfades, drop-downs, dialogs) finish. */
    private fun settle() {
        // Idling before the clock moves flushes posted work that may start animations. Idling
        // after it runs whatever those frames posted.
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeBy(1_000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tab(i: Int) {
        rule.onNodeWithText(tabs[i]).performClick()
        settle()
    }

    /**
     * Used after a tab change to prove that the previous page has left the tree.
     */
    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    @Test
    fun tabsSwitchPagesAnotherScreenPicksATabOnceAndTheUserInformationIsSent() {
        rule.onNodeWithText("Hello Ann").assertExists()
        tab(1)
        waitForText("Share")
        assertTrue(gone("Hello Ann"))
        tab(2)
        waitForText("Annual tag")
        settle()
        assertTrue(gone("Share"))
        tab(3)
        waitForText("My account")
        tab(0)
        waitForText("Hello Ann")
        assertTrue(gone("My account"))

        // Another screen asks for the Settings tab: it is shown, the request is spent, and a tap
        // on Home afterwards stays.
        main.setBottomNavIdentifier(Destination.SETTING)
        waitForText("My account")
        // The request counts as spent once selectedNavItem is back to Destination.NONE. Without
        // this wait, a request still pending could override the tap on Home.
        eventually { withState(main) { it.selectedNavItem } == Destination.NONE }
        tab(0)
        waitForText("Hello Ann")
        settle()
        assertTrue(gone("My account"))

        // The signed-in account's uid keys the user information held by the server.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        eventually { server.userInformation(uid) != null }
        // The server must hold the account's email and name, in that order.
        assertEquals(listOf("a@b.c", "Ann"), server.userInformation(uid)!!.run { listOf(userEmail, userName) })
        assertFalse(DToxSharedPrefs.NEW_USER)
    }

    @Test
    fun homePlusShowsBothSessionsAndTheAccessibilityCardOpensSettings() {
        // "Turn on" belongs to the accessibility card shown while the service is off. Its tap must
        // start the system accessibility settings.
        rule.onNodeWithText("Turn on").performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The "+" is the only clickable without a text.
        rule.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        // The "+" opens a chooser that lists both kinds of session.
        waitForText("Dtox session")
        rule.onNodeWithText("Pomodoro session").assertExists()

        // Once the system lists the service, Home's next look shows no card.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${activity.packageName}/${MyAccessibilityService::class.java.name}")
        // Leaving Home and coming back makes Home read the service list again.
        tab(1)
        waitForText("Share")
        tab(0)
        eventually { gone("Accessibility is off") }
    }

    @Test
    fun settingsOpenTheAccountPageWhereLogOutWaitsForTheSessionThenSignsOut() {
        tab(3)
        waitForText("My account")
        rule.onNodeWithText("Prevent uninstall").assertExists()
        rule.onNodeWithText("Setting page feedback").assertExists()

        // The prevent-uninstall switch asks for device admin; once given, the flag follows it.
        rule.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        // The add-admin request is started from the application, so it is read from the
        // application's shadow, not the activity's.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(activity.application).nextStartedActivity.action)
        // Marks the receiver as an active admin, as if the user had accepted.
        shadowOf(context.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(context, DtoxDeviceAdminReceiver::class.java))
        // Pausing and resuming lets the page see the granted admin before the flag is checked.
        controller.pause().resume()
        eventually { DToxSharedPrefs.BIND_ADMIN }
        // The flag's change reloads the settings list.
        waitForText("My account")

        rule.onNodeWithText("My account").performClick()
        waitForText("a@b.c")
        rule.onNodeWithText("Premium is Inactive").assertExists()

        // A session that runs from now for one minute; while it is stored, logout must refuse.
        val now = System.currentTimeMillis()
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(ActiveSessionDataModel(now, now + 60_000, 60_000))
        rule.onNodeWithText("Logout").performClick()
        assertEquals("Cant signout while dtoxing", ShadowToast.getTextOfLatestToast())
        // The refusal shows no confirmation dialog.
        assertTrue(gone("Signout alert message"))

        // An empty value means no session, so logout goes on to its confirmation.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = ""
        rule.onNodeWithText("Logout").performClick()
        waitForText("Signout alert message")
        rule.onNodeWithText("Yes").performClick()
        settle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Signing out also clears the app's user data, which Robolectric's ActivityManager shadow
        // records.
        assertTrue(shadowOf(context.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
    }
}
