/*
 * Robolectric tests of the premium pages: the plan list on the premium tab, buying with the
 * payment taken or refused, storing the bought plan and showing it on the account page, and the
 * try-premium overlay. host puts a page in a bare ComponentActivity; the page starts
 * PremiumPurchaseProcessActivity for a result, so runLaunchedPurchase builds that activity from
 * the recorded intent, waits until it finishes and feeds its result code back to the host. Calling
 * Purchases.payNextPurchase before that decides whether the purchase is paid. Every wait goes
 * through the shared rule.eventually.
 */
package app.premium

import app.signInStandInAccount
import app.eventually
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.accountpage.AccountPageHome
import app.premium.ui.IntroPurchaseScreen
import app.res2.StringIds
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.withState
import com.google.gson.Gson
import com.revenuecat.purchases.Purchases
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.PremiumPurchaseProcessActivity
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.ActivePremiumPlanDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
@Config(qualifiers = "h1600dp")
class PremiumPagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signIn() {
        // Frames run only as the waits move the clock, on the test thread (not on a state store's).
        rule.mainClock.autoAdvance = false
        // The pages are shown to a signed-in account.
        signInStandInAccount(context)
        // Kotpref keeps the first test's preferences for the whole class
        DToxSharedPrefs.PREMIUM_SUB_STATUS = false
        DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA = ""
    }

    /**
     * Returns the activity so a test can read the activities it started for a result through its
     * shadow.
     */
    private fun host(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }

    /** Lets the main looper run and the clock move a frame between looks. */
    private fun eventually(condition: () -> Boolean) = rule.eventually(10_000, condition)

    /**
     * substring lets the plan names match inside longer texts such as the buy button's label.
     */
    private fun waitForText(text: String, substring: Boolean = false) =
        eventually { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the plan and the benefits, and for the loading overlay (which takes every tap) to fade out. */
    private fun waitForPage(planText: String) {
        // Both the plan list and the benefits list load before the page is usable.
        for (text in listOf(planText, "Dtox premium feature one title")) waitForText(text, substring = true)
        // A second of compose time for the overlay's fade, then the looper runs what the fade
        // queued.
        rule.mainClock.advanceTimeBy(1_000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Mavericks applies state changes off the UI thread: waits until the text shows, then taps it. */
    private fun clickWhenShown(text: String) {
        waitForText(text)
        // onNodeWithText needs exactly one match, so a duplicate label makes the tap throw.
        rule.onNodeWithText(text).performClick()
    }

    /** Runs the purchase activity the page launched and hands its result back to the page. */
    private fun runLaunchedPurchase(host: Activity): Int {
        // Consumes the intent the page started for a result; it must name the purchase activity.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(PremiumPurchaseProcessActivity::class.java.name, started.intent.component?.className)
        // Built from the same intent, so the extras the page put in reach the purchase activity.
        val purchase = Robolectric.buildActivity(PremiumPurchaseProcessActivity::class.java, started.intent).setup().get()
        // Up to 10 seconds of real time, idling the main looper every 10 ms, so the purchase's
        // posted work can finish the activity.
        val deadline = System.currentTimeMillis() + 10_000
        while (!purchase.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The result code read here is whatever the purchase activity set before finishing; if it
        // never finished, the assertion on it fails.
        val resultCode = shadowOf(purchase).resultCode
        // Delivers the result to the host under the original intent, so the page reacts as it
        // would to a real return; no data intent is passed.
        shadowOf(host).receiveResult(started.intent, resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        // One frame so the page redraws with the purchase outcome.
        rule.mainClock.advanceTimeByFrame()
        return resultCode
    }

    /**
     * Parses the stored plan JSON into the five fields the tests compare, in a fixed order.
     */
    private fun storedPlan() = Gson().fromJson(DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA, ActivePremiumPlanDataModel::class.java)
        .let { listOf(it.productId, it.packageType, it.price, it.subscriptionPeriod, it.freeTrialPeriod) }

    @Test
    fun premiumTabListsThePlansAndBuyWithoutPaymentLeavesPremiumOff() {
        val page = host { PremiumPageScreen() }
        waitForPage("Annual tag")
        rule.onNodeWithText("Monthly tag").assertExists()
        rule.onNodeWithText("Lifetime tag").assertExists()
        rule.onNodeWithText("Annual tag").performClick()
        clickWhenShown("Buy Annual tag")

        // Without payNextPurchase the purchase returns RESULT_CANCELED: premium stays off, no plan
        // is stored, an error toast shows and the buy button stays.
        assertEquals(Activity.RESULT_CANCELED, runLaunchedPurchase(page))
        assertFalse(DToxSharedPrefs.PREMIUM_SUB_STATUS)
        assertEquals("", DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA)
        assertEquals(context.getString(StringIds.something_went_wrong), ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Buy Annual tag").assertExists()
    }

    @Test
    fun paidPurchaseFromThePremiumTabStoresThePlan() {
        val page = host { PremiumPageScreen() }
        waitForPage("Monthly tag")
        rule.onNodeWithText("Monthly tag").performClick()
        clickWhenShown("Buy Monthly tag")
        // Set after the tap but before runLaunchedPurchase builds the purchase activity, which is
        // still in time for this purchase.
        Purchases.payNextPurchase()

        assertEquals(Activity.RESULT_OK, runLaunchedPurchase(page))
        assertTrue(DToxSharedPrefs.PREMIUM_SUB_STATUS)
        // The period values are ISO 8601 durations: P1M is one month, P3D a three-day trial.
        assertEquals(listOf("dtox_premium_monthly:monthly", "monthly", "$4.99", "P1M", "P3D"), storedPlan())
        // The tab and the account page now show premium active.
        waitForText("Monthly premium active")
        host { AccountPageHome(mutableStateOf(true)) }
        // The account page reads the stored premium state and shows it active with the plan's
        // name.
        waitForText("Premium is Active")
        rule.onNodeWithText("monthly plan").assertExists()
    }

    @Test
    fun tryPremiumOverlayClosesThroughTheMainPageAndUpgradesThroughThePurchase() {
        lateinit var mainViewModel: MainActivityPageViewModel
        val page = host {
            // The activity-scoped main view model is captured to check the overlay flag it holds.
            mainViewModel = mavericksActivityViewModel()
            IntroPurchaseScreen(true)
        }
        waitForPage("Billed yearly $29.99")
        // The overlay flag in the main view model is set once the page shows.
        assertTrue(withState(mainViewModel) { it.isNeedToShowTryPremiumPage })
        // The close icon is taken as the first clickable node in tree order, so adding a clickable
        // node before it changes what this taps.
        rule.onAllNodes(hasClickAction())[0].performClick() // the close icon
        eventually { !withState(mainViewModel) { it.isNeedToShowTryPremiumPage } }

        rule.onNodeWithText("Try it free").performClick()
        Purchases.payNextPurchase()
        assertEquals(Activity.RESULT_OK, runLaunchedPurchase(page))
        // The annual plan's trial is P1W, one week in ISO 8601 terms.
        assertEquals(listOf("dtox_premium_annual:annual", "annual", "$29.99", "P1Y", "P1W"), storedPlan())
        // A paid upgrade restarts the app at its main entry.
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
