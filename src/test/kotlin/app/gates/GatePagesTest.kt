/*
 * Drives the app's gate pages for automatic time, no internet, device admin, sign-in,
 * accessibility setup and a vendor permission editor, each in a fresh Robolectric activity. A test
 * taps the page's button, checks the system screen that was started, hands a result back with
 * tapAndReturn and checks whether the page let the user through. While the condition still fails,
 * the page shows a toast instead. View model state is read with withState inside waitUntil,
 * because Mavericks applies state changes asynchronously.
 */
package app.gates

import admin.DeviceAdminHelper
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.Process
import android.provider.Settings
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.accessibilityindicator.needsMiAllPermissionPage
import app.auth.AuthManager
import app.config.AppConfig
import app.galveria.setupPage
import app.mainpage.state.MainActivityPageState
import app.permission.page.MiAllPermissionPageHome
import app.res2.StringIds
import app.signin.SignInPage
import app.theme.AppTheme
import app.torsania.AutoTimePageHome
import app.ui.nointernet.showNoInternetScreen
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel
import mainpage.ReceiverCompat
import network.NetworkReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Each gate page composed as MainActivityContent shows it, in the app's theme, with the real view models. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class GatePagesTest {
    /**
     * createEmptyComposeRule starts no activity itself, so each show call builds one, and the rule
     * finds the content of whichever activity is composed.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Replaced on every show, so text and tapAndReturn always work on the latest activity.
     */
    private lateinit var activity: ComponentActivity

    private fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // AppTheme(false, null) wraps the content as the app does, and the rule then waits until
        // composition is idle.
        activity.setContent { AppTheme(false, null) { content() } }
        rule.waitForIdle()
    }

    private fun text(id: Int) = activity.getString(id)

    private fun app(): Context = RuntimeEnvironment.getApplication()

    /** Taps [button] and hands the started settings screen's result back; returns its intent. */
    private fun tapAndReturn(button: Int): Intent {
        rule.onNodeWithText(text(button)).performClick()
        // nextStartedActivityForResult also takes the intent off the shadow's queue, so each start
        // is read only once. If nothing was started, reading .intent throws and the test fails.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // The result is always RESULT_OK with the started intent as its data. The tests still get
        // different outcomes, so the pages decide by reading the system state again.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, started)
        rule.waitForIdle()
        return started
    }

    @Test
    fun timePageOpensDateSettingsAndGoesOnOnlyWithAutomaticTime() {
        // given counts permissionGiven calls and must stay 0 until automatic time is on.
        var given = 0
        show { AutoTimePageHome(permissionGiven = { given++ }) }
        // First round: automatic time is not on, so returning from date settings shows the retry
        // toast and the page stays.
        assertEquals(Settings.ACTION_DATE_SETTINGS, tapAndReturn(StringIds.turn_on).action)
        assertEquals(text(StringIds.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals(0, given)

        // Setting AUTO_TIME to 1 in the global settings makes the second return count, so
        // permissionGiven runs once.
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        tapAndReturn(StringIds.turn_on)
        assertEquals(1, given)
    }

    @Test
    fun noInternetPageFollowsConnectivityBroadcastsAndRechecksAfterSettings() {
        // Through the shadow, the test chooses the active network that connectivity checks see.
        val connectivity = shadowOf(app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Builds a Wi-Fi NetworkInfo that counts as connected only in the CONNECTED state.
        fun network(state: NetworkInfo.DetailedState) = connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, state == NetworkInfo.DetailedState.CONNECTED)
        )
        lateinit var viewModel: MainActivityPageViewModel
        // The no-internet screen shows only while isDeviceInternetOn is false.
        show {
            viewModel = mavericksActivityViewModel()
            val isDeviceInternetOn by viewModel.collectAsState(MainActivityPageState::isDeviceInternetOn)
            if (!isDeviceInternetOn) showNoInternetScreen()
        }
        // Registered as MainActivity registers it; the view model set its callback.
        ReceiverCompat.registerReceiver(activity, NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        fun broadcast() {
            // The broadcast carries no extras, so only the active NetworkInfo set beforehand tells
            // the two cases apart.
            activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            rule.waitForIdle()
        }

        network(NetworkInfo.DetailedState.DISCONNECTED)
        broadcast()
        // The state store updates asynchronously, so the test waits on the view model's state
        // rather than on the UI.
        rule.waitUntil { withState(viewModel) { !it.isDeviceInternetOn } }
        // The network is still down when the user returns from settings, so the retry toast
        // follows.
        assertEquals("android.settings.SETTINGS", tapAndReturn(StringIds.turn_on).action)
        assertEquals(text(StringIds.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())

        network(NetworkInfo.DetailedState.CONNECTED)
        broadcast()
        rule.waitUntil { withState(viewModel) { it.isDeviceInternetOn } }
        // Once the device is back online, the screen leaves the composition.
        rule.onNodeWithText(text(StringIds.no_internet_title)).assertDoesNotExist()
    }

    @Test
    fun aStoredAdminFlagWithoutAdminRightsAsksForThemWhenTheMainPageStarts() {
        // Clearing the cached helper makes the view model build a new one for this test's
        // application.
        DeviceAdminHelper.instance = null
        DToxSharedPrefs.BIND_ADMIN = true
        show { mavericksActivityViewModel<MainActivityPageViewModel, MainActivityPageState>() }
        // This start is read from the application's shadow, not from the activity's.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    @Test
    fun signInNeedsTheTermsAndSignsTheDeviceAccountIn() {
        var signedIn = 0
        lateinit var viewModel: SignInPageViewModel
        // The header's animation loops forever: the clock is moved on by hand.
        rule.mainClock.autoAdvance = false
        // Each poll moves the paused clock by 100 ms and runs the main looper. The test fails if
        // the condition does not hold within 5 seconds.
        fun settled(condition: () -> Boolean) = rule.waitUntil(5_000) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }
        show {
            viewModel = mavericksViewModel()
            SignInPage { signedIn++ }
        }
        // Without the terms checked, the tap only shows the checkbox reminder toast and starts no
        // Google sign-in.
        rule.onNodeWithText(text(StringIds.google_sign_in_button_text)).performClick()
        assertEquals(text(StringIds.setting_screen_enable_checkbox), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        rule.onNodeWithText(text(StringIds.getstarted_tnc_pretext)).performClick()
        // Tapping the terms text checks the box, and the test waits on the view model's flag.
        settled { withState(viewModel) { it.isTermsAndConditionChecked } }
        // No account on the device: the sign-in comes back cancelled and the progress overlay goes.
        tapAndReturn(StringIds.google_sign_in_button_text)
        settled { withState(viewModel) { !it.showProgressBar } }
        assertNull(AuthManager.getCurrentUser())

        // With an account on the device, the same tap completes the sign-in and calls the page's
        // callback once.
        GoogleSignIn.deviceAccount = GoogleSignInAccount("108", "ana@example.com", "Ana", null)
        tapAndReturn(StringIds.google_sign_in_button_text)
        settled { signedIn == 1 }
        // The Firebase user carries the account's email and a uid that is not empty.
        val user = AuthManager.getCurrentUser()!!
        assertEquals("ana@example.com", user.email)
        assertTrue(user.uid.isNotEmpty())
    }

    @Test
    fun accessibilitySetupOpensSettingsOrIsSkipped() {
        // The setup page shows only while accessibility is neither on nor skipped.
        val gate: @Composable () -> Unit = {
            val viewModel: MainActivityPageViewModel = mavericksActivityViewModel()
            val isAccessibilitySkip by viewModel.collectAsState(MainActivityPageState::isAccessibilitySkip)
            val isAccessibilityOn by viewModel.collectAsState(MainActivityPageState::isAccessibilityOn)
            if (!isAccessibilityOn && !isAccessibilitySkip) setupPage()
        }
        show(gate)
        rule.onNodeWithText(text(StringIds.agree)).performClick()
        // Agree starts the accessibility settings directly, not for a result.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        rule.onNodeWithText(text(StringIds.not_now)).performClick()
        // Not now sets the skip flag in AppConfig, and the page then leaves the composition.
        assertTrue(AppConfig.isAccessibilitySkip)
        rule.waitUntil { rule.onAllNodesWithText(text(StringIds.agree)).fetchSemanticsNodes().isEmpty() }

        // Once the system lists the service, the main page reads it as on: no setup page.
        AppConfig.isAccessibilitySkip = false
        // The value has the package/class form of a flattened ComponentName, which is how the
        // system lists enabled services.
        Settings.Secure.putString(app().contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app().packageName}/${MyAccessibilityService::class.java.name}")
        // A new activity gets a new activity-scoped view model, which reads the settings again and
        // finds the service on.
        show(gate)
        assertTrue(rule.onAllNodesWithText(text(StringIds.agree)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun instructionPageOpensMiuiPermissionsAndGoesOnOnceGranted() {
        val context = app()
        // Registers the vendor's permission editor activity so that the page's intent resolves on
        // this device.
        shadowOf(context.packageManager).addActivityIfNotPresent(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        )
        val appOps = shadowOf(context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        // With app op 10021 ignored for this app's uid the page is expected to show. The op is set
        // to allowed further down, before the page lets the user through.
        appOps.setMode(10021, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        var given = 0
        show {
            var showMiAllPermissionPage by remember { mutableStateOf(true) }
            if (needsMiAllPermissionPage() && showMiAllPermissionPage) {
                MiAllPermissionPageHome { given++; showMiAllPermissionPage = false }
            }
        }
        // The editor opens for this app's package. While the op is still ignored, returning from
        // it shows the retry toast.
        val editor = tapAndReturn(StringIds.mi_all_premission_page_button)
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.action)
        assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", editor.component!!.className)
        assertEquals(context.packageName, editor.getStringExtra("extra_pkgname"))
        assertEquals(text(StringIds.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())

        // Once the op is allowed, the next return counts as granted: the callback runs once and
        // the page hides.
        appOps.setMode(10021, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        tapAndReturn(StringIds.mi_all_premission_page_button)
        assertEquals(1, given)
        rule.onNodeWithText(text(StringIds.mi_all_premission_page_button)).assertDoesNotExist()
    }
}
