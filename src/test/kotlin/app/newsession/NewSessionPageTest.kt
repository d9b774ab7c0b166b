/*
 * Tests the new-session page on its own by hosting newSessionScreen in a bare ComponentActivity,
 * with a visible flag the page clears to close itself. Setup resets preferences that persist in
 * memory, runs Mavericks state stores on the main dispatcher, starts a DtoxServer and grants the
 * start checks with a sign-in. A hand-rolled eventually loop runs frames, idles the main looper
 * and sleeps between checks, so background loads, the store and the server can progress.
 * openChoose and pick step through the "Choose" drop-downs in page order. The tests cover
 * starting, the duration error, the back dialog, the DND permission path, premium gating and
 * whitelisting through search.
 */
package app.newsession

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.Display
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import api.ApiWithParamsCalls
import api.server.DtoxServer
import app.newsession.ui.newSessionScreen
import app.res2.StringIds
import app.theme.AppTheme
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import kotlinx.coroutines.Dispatchers
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowToast

/**
 * A tall window; type later shrinks the display to half this height and then restores it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class NewSessionPageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The DND tests change this shadow's policy access, and assertSessionStarted reads its
     * interruption filter.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    private lateinit var server: DtoxServer
    private lateinit var activity: ComponentActivity
    private lateinit var main: MainActivityPageViewModel
    private lateinit var page: NewSessionPageViewModel
    /**
     * Passed to newSessionScreen. The back test expects the page to set it to false when it
     * closes.
     */
    private val visible = mutableStateOf(true)

    @Before
    fun grantEverything() {
        // Frames run only as the test moves the clock, on the main thread (never on a state store's).
        rule.mainClock.autoAdvance = false
        // The state stores flush on the main looper, so the page's collectors take new states on the
        // main thread, as in the app, and never from a store's thread during a frame.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(Mavericks.viewModelConfigFactory.debugMode, storeContextOverride = Dispatchers.Main)
        // The preferences outlive a test in memory: each test starts from a fresh install's values.
        DToxSharedPrefs.PREMIUM_SUB_STATUS = false
        DToxSharedPrefs.ACTIVE_SESSION_DATA = ""
        DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG = true
        server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        // This runs after the server property is set.
        grantStartChecksAndSignIn(context)
    }

    @After
    fun stopServer() = server.stop()

    /** The page as Home's "Dtox Session" opens it through the landing page's slot. */
    private fun openPage() {
        // A new activity on each call; each test opens the page once.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(false, null) {
                main = mavericksActivityViewModel()
                page = mavericksViewModel()
                newSessionScreen(visible)
            }
        }
        // The page is covered by its loading overlay until its lists are loaded.
        eventually { withState(page) { it.sessionDropDownList.complete && it.activityList.complete && it.getAllAppsList.complete } }
        rule.mainClock.advanceTimeBy(1_000) // and the overlay fades out
    }

    /**
     * Labels are read from the application's resources, so the tests follow the string resources
     * rather than hard-coded text.
     */
    private fun text(id: Int) = context.getString(id)
    private fun waitForText(text: String) = eventually { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun waitForToast(text: String) = eventually { ShadowToast.getTextOfLatestToast() == text }

    /** Lets the page's background work (state store, IO loads, the server) go on between looks, a frame each. */
    private fun eventually(condition: () -> Boolean) {
        // Up to 300 tries with a 50 ms sleep each, which gives about 15 seconds of wall time plus
        // the cost of the frames. On failure, the message carries the latest toast and the stored
        // session to show where a start stopped.
        repeat(300) {
            frame()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met; last toast: " + ShadowToast.getTextOfLatestToast() + "; session: " + DToxSharedPrefs.ACTIVE_SESSION_DATA)
    }

    /** One frame; state written outside a composition (the back press) is handed to it first. */
    private fun frame() {
        // Idling first runs posted main-thread work, such as the stores' flushes, before the frame
        // reads state.
        shadowOf(Looper.getMainLooper()).idle()
        Snapshot.sendApplyNotifications()
        rule.mainClock.advanceTimeByFrame()
    }

    /** A tap on the first "Choose" drop-down, then the time its list takes to unfold. */
    private fun openChoose() {
        // onFirst is needed because several fields show "Choose" until they are picked, and each
        // pick replaces one of them.
        rule.onAllNodesWithText(text(StringIds.choose)).onFirst().performClick()
        rule.mainClock.advanceTimeBy(1_000)
    }

    /**
     * Picks an item of the open list, waits for the page's state to hold it and the page to show it
     * in place of a "Choose" (so that the next [openChoose] taps the next field), then for the list to fold.
     */
    private fun pick(item: String, picked: (NewSessionPageState) -> Any?) {
        // The count of "Choose" labels before the pick. The wait below needs it to drop, which
        // proves the picked value is on screen.
        val choices = rule.onAllNodesWithText(text(StringIds.choose)).fetchSemanticsNodes().size
        rule.onNodeWithText(item).performClick()
        // A non-null picked value means the state holds the choice, for example selectedDuration
        // after "10 mins".
        eventually { withState(page, picked) != null && rule.onAllNodesWithText(text(StringIds.choose)).fetchSemanticsNodes().size < choices }
        rule.mainClock.advanceTimeBy(1_000)
    }

    /**
     * Duration comes first, then activity: each openChoose taps the first remaining "Choose", so
     * the order must follow the fields on the page.
     */
    private fun pickTenMinutesAndWalking() {
        openChoose()
        pick("10 " + text(StringIds.mins)) { it.selectedDuration }
        openChoose()
        pick(text(StringIds.detox_session_activity_walking)) { it.selectedActivity }
    }

    private fun start() = rule.onNodeWithText(text(StringIds.start_session)).performClick()

    private fun assertSessionStarted() {
        eventually { withState(main) { it.isSessionRunning } }
        // Reads the history from the test server through the API. It must hold exactly one entry
        // of 10 × 60,000 = 600,000 ms.
        val history = runBlocking { ApiWithParamsCalls.fetchHistory(DtoxHistoryApiParam()).body()!!.data!! }
        assertEquals(listOf(10 * 60_000), history.map { it.duration })
        // A started session sets do-not-disturb to alarms only.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
        // Counts every enqueued work item, so any other enqueued work would also fail this check
        // for exactly one.
        val alarms = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        assertEquals(1, alarms.size)
    }

    @Test
    fun startWithEverythingGrantedStartsTheSession() {
        openPage()
        pickTenMinutesAndWalking()
        start()
        // The first start asks about the default whitelist once; "Ok" starts with it.
        waitForText(text(StringIds.ok))
        rule.onNodeWithText(text(StringIds.ok)).performClick()
        assertSessionStarted()
        waitForToast(text(StringIds.success))
    }

    @Test
    fun startWithNothingPickedAsksForTheDuration() {
        openPage()
        start()
        // With nothing picked, the start is refused with the duration error and no session runs.
        waitForToast(text(StringIds.new_session_select_duration_error))
        assertTrue(!withState(main) { it.isSessionRunning })
    }

    @Test
    fun backAsksFirstThenClosesThePageAndClearsTheActivity() {
        openPage()
        pickTenMinutesAndWalking()
        // Back is dispatched directly. The exit dialog must appear while the page stays visible.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForText(text(StringIds.session_exit_alert))
        assertTrue(visible.value)
        rule.onNodeWithText(text(StringIds.yes)).performClick()
        // "Yes" both hides the page and clears the chosen activity.
        eventually { !visible.value && withState(page) { it.selectedActivity } == null }
    }

    @Test
    fun withoutDndAccessTheDndPageOpensAndTheSessionStartsOnceGranted() {
        // The whitelist dialog is turned off so the start goes straight to the DND check.
        DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG = false
        shadowOf(notifications).setNotificationPolicyAccessGranted(false)
        openPage()
        pickTenMinutesAndWalking()
        start()
        eventually { withState(main) { it.showDndPremissionPage } }
        waitForText(text(StringIds.turn_on))
        rule.onNodeWithText(text(StringIds.turn_on)).performClick()
        // The settings screen is started for a result, so the test can hand a result back to it.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.intent.action)

        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        // Even a cancelled result leads to the start once access is granted, so the page goes by
        // the access and not by the result code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertSessionStarted()
        eventually { !withState(main) { it.showDndPremissionPage } }
    }

    @Test
    fun customDurationAndWhitelistAreForPremiumUsers() {
        openPage()
        openChoose()
        // The "+ custom duration" item in the open duration list; a user without premium gets the
        // premium toast instead.
        rule.onNodeWithText("+ " + text(StringIds.custom_duration)).performClick()
        waitForToast(text(StringIds.must_be_premium_user_new))
        eventually { withState(main) { it.isNeedToShowFloatingPremium } }

        // Clears the floating-premium flag by hand, so the next check proves that the add button
        // sets it again.
        main.onAction { copy(isNeedToShowFloatingPremium = false) }
        eventually { !withState(main) { it.isNeedToShowFloatingPremium } }
        // Resets the toasts so that waitForToast cannot match the earlier toast with the same
        // text.
        ShadowToast.reset()
        addButton().performClick()
        waitForToast(text(StringIds.must_be_premium_user_new))
        eventually { withState(main) { it.isNeedToShowFloatingPremium } }
    }

    @Test
    fun premiumUserWhitelistsAnAppThroughSearchOnceAndRemovesIt() {
        // Two launcher apps, so the search has one to filter out.
        installLauncherApp("org.chess.club", "Chess Club")
        installLauncherApp("org.notes.pad", "Notes Pad")
        openPage()
        // buyPremium waits with this class's frame-driving eventually.
        buyPremium(::eventually)
        assertTrue(DToxSharedPrefs.PREMIUM_SUB_STATUS)
        val dao = DtoxDatabase.DatabaseProvider.instance.getWhiteListAppDao()

        addButton().performClick()
        waitForText("Notes Pad")
        type("chess")
        eventually { rule.onAllNodesWithText("Notes Pad").fetchSemanticsNodes().isEmpty() }
        // hasClickAction picks the list row and not some other node showing the same name.
        rule.onNode(hasText("Chess Club") and hasClickAction()).performClick()
        eventually { dao.getAll().map { it.appPackageName } == listOf("org.chess.club") }

        // Adding the same app a second time must show alredy_exists and leave a single row.
        addButton().performClick()
        type("chess")
        eventually { rule.onAllNodesWithText("Notes Pad").fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasText("Chess Club") and hasClickAction()).performClick()
        waitForToast(text(StringIds.alredy_exists))
        assertEquals(1, dao.getAll().size)

        // The chip's remove mark asks first; Yes deletes the row.
        waitForText("Chess Club")
        // The remove mark is the clickable sibling of the chip's label.
        rule.onNode(hasClickAction() and hasAnySibling(hasText("Chess Club"))).performClick()
        waitForText(text(StringIds.yes))
        rule.onNodeWithText(text(StringIds.yes)).performClick()
        eventually { dao.getAll().isEmpty() }
    }

    /**
     * Types into the whitelist dialog's search field with the soft keyboard open (the visible
     * display shrinks below the window), as the dialog sends its query only then.
     */
    private fun type(query: String) {
        eventually { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput(query)
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w400dp-h800dp")
        // A layout request, so the next frames measure against the changed display.
        activity.window.decorView.requestLayout()
        repeat(3) { frame() } // the layout pass sees the keyboard open; a recomposition sends the query
        // Restored to the class's 1600dp height, so later layouts see the keyboard closed.
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w400dp-h1600dp")
    }

    /** The whitelist section's add button, beside its title. */
    private fun addButton() = rule.onNode(hasClickAction() and hasAnySibling(hasText(text(StringIds.whitelist_app_title))))

    private fun installLauncherApp(packageName: String, label: String) {
        // nonLocalizedLabel gives the app a label without a resource.
        val app = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = app })
        // An 8×8 bitmap icon, so code that loads app icons finds one.
        shadowOf(context.packageManager).setApplicationIcon(packageName, BitmapDrawable(context.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        // A MAIN/LAUNCHER resolve entry, so the package is returned by launcher-intent queries and
        // appears among the apps the whitelist dialog offers.
        val launcher = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(context.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main"; applicationInfo = app }
        })
    }
}
