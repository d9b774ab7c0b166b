/*
 * Checks the rating dialog and the feedback page in a bare ComponentActivity under Robolectric,
 * with the compose clock moved by hand through the shared eventually helper. Each test starts with
 * FEEDBACK_GIVEN false, sets compose content, and reads the main page view model that the content
 * assigns to main, so main is usable only after setContent has composed. A five-star pick marks
 * feedback as given and starts a view intent for the store listing. A low pick leaves the flag
 * alone and raises showRatingFeedBackPage. The feedback page refuses short text with a toast and
 * accepts longer text.
 */
package app.rating

import app.eventually
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import app.theme.AppTheme
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.withState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RatingFeedbackTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var activity: ComponentActivity
    /**
     * Assigned inside the composition by mavericksActivityViewModel, so it is read only after
     * setContent has run at least one frame.
     */
    private lateinit var main: MainActivityPageViewModel

    @Before
    fun noFeedbackYet() {
        // Frames run only as the waits move the clock, on this thread: never on a state store's.
        rule.mainClock.autoAdvance = false
        // Reset before every test because the flag persists in shared preferences, and the
        // assertions below depend on it starting as false.
        DToxSharedPrefs.FEEDBACK_GIVEN = false
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /**
     * Passes the same 5_000 limit to the shared eventually helper for every wait in this class.
     */
    private fun eventually(condition: () -> Boolean) = rule.eventually(5_000, condition)

    /**
     * The index stars picks the star directly because index 0 is the close icon: rate(2) waits for
     * more than two clickable nodes, then clicks node 2, which is the second star.
     */
    private fun rate(stars: Int) {
        // Content is set on each call, so main is rebound to the activity's view model before the
        // dialog opens with its visibility state already true.
        activity.setContent { AppTheme(false, null) { main = mavericksActivityViewModel(); RatingDialog(mutableStateOf(true)) } }
        // The dialog's clickable parts: its close icon, then the five stars.
        eventually { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().size > stars }
        rule.onAllNodes(hasClickAction())[stars].performClick()
        // A pick closes the dialog.
        eventually { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun fiveStarsSetFeedbackGivenAndOpenTheStorePage() {
        rate(5)
        assertTrue(DToxSharedPrefs.FEEDBACK_GIVEN)
        // nextStartedActivity also removes the intent from Robolectric's queue, so it can be read
        // only once.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=io.dalberia.dtoxDigitalDetoxApp",
            store.action to store.dataString)
    }

    @Test
    fun twoStarsOpenTheFeedbackPage() {
        rate(2)
        // A two-star pick must not mark feedback as given; only the page flag changes.
        assertFalse(DToxSharedPrefs.FEEDBACK_GIVEN)
        eventually { withState(main) { it.showRatingFeedBackPage } }
    }

    @Test
    fun feedbackOfThirtyOrFewerCharactersIsRefusedLongerIsAccepted() {
        // The feedback page is shown alone here, without the dialog, so the flag is set on the
        // view model by hand below.
        activity.setContent { AppTheme(false, null) { main = mavericksActivityViewModel(); FeedbackPage() } }
        main.onAction { copy(showRatingFeedBackPage = true) }
        // Ten characters is under the thirty-character minimum, so Submit shows the
        // min_30_char_required toast and stores nothing.
        rule.onNode(hasSetTextAction()).performTextInput("0123456789")
        rule.onNodeWithText("Submit").performClick()
        assertEquals(activity.getString(app.res2.StringIds.min_30_char_required), ShadowToast.getTextOfLatestToast())
        assertFalse(DToxSharedPrefs.FEEDBACK_GIVEN)

        // performTextReplacement swaps the whole field for forty characters; performTextInput
        // would append them to the ten already typed.
        rule.onNode(hasSetTextAction()).performTextReplacement("0123456789".repeat(4))
        rule.onNodeWithText("Submit").performClick()
        eventually { true } // one idle + frame, in place of waitForIdle
        assertTrue(DToxSharedPrefs.FEEDBACK_GIVEN)
        // A successful submit also clears showRatingFeedBackPage, which closes the page.
        eventually { !withState(main) { it.showRatingFeedBackPage } }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
    }
}
