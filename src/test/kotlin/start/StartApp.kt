/*
 * Drives the launcher activity under Robolectric through a list of named steps and logs what each
 * screen shows. start() must point the client at the local DtoxServer's URL before the activity is
 * built. It then runs each step and calls show after it, and at the end renders the decor view to
 * a bitmap. show is the only place where time moves: it advances the Compose clock and the main
 * looper together, then walks the unmerged semantics tree through all. The rule, the activity and
 * the main looper stay the same for every step.
 */
package start

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import api.ApiWithParamsCalls
import api.server.DtoxServer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start as its host does it: Robolectric launches the manifest's launcher activity, with
 * the stand-in server started and the app's server setting pointed at it. After each step it prints
 * the texts of the screen that shows; at the end it writes target/start.png. A person's steps come
 * in -Dsteps=a,b,... : `auto-time` (the system's automatic time on), `account` (a Google account on
 * the device), `accessibility` (the system lists the app's service as enabled), `click:TEXT` (tap
 * what shows TEXT), `result` (hand the screen the app started back to it), `back`, `wait:SECONDS`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartApp {
    /**
     * An empty rule launches nothing itself; it finds the compositions of the activity that
     * start() builds.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun start() {
        val server = DtoxServer.start(0)
        System.setProperty(ApiWithParamsCalls.SERVER_URL_PROPERTY, server.url)
        // With auto-advance off, the Compose clock moves only where show advances it.
        rule.mainClock.autoAdvance = false // the pages' endless animations would never let it idle
        // The !! fails the run at once if the package declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() creates, starts, resumes and shows the activity, so a first composition exists
        // before show reads the tree.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        show("start")
        // A missing property gives an empty string and blank entries are dropped, so
        // "auto-time,,click:Next" runs two steps. A click text cannot contain a comma.
        for (step in System.getProperty("steps").orEmpty().split(',').filter { it.isNotBlank() }) {
            // A step that matches no branch does nothing, and its screen is printed again.
            when {
                step == "auto-time" -> Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
                step == "account" -> GoogleSignIn.deviceAccount = GoogleSignInAccount("1001", "user@example.com", "Sam", null)
                step == "accessibility" -> Settings.Secure.putString(
                    context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    "${context.packageName}/${MyAccessibilityService::class.java.name}"
                )
                // Matches a substring and taps the first clickable match; if nothing matches,
                // onFirst fails the run.
                step.startsWith("click:") ->
                    rule.onAllNodes(hasText(step.removePrefix("click:"), substring = true) and hasClickAction())
                        .onFirst().performClick()
                // Takes the next activity started for result off Robolectric's list and answers it
                // with RESULT_OK, using its own intent as the data. A sign-in intent from
                // GoogleSignIn therefore returns with its account extras. If there is none,
                // nothing happens.
                step == "result" -> shadowOf(activity).nextStartedActivityForResult?.let {
                    shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, it.intent)
                }
                // The cast assumes the launcher is a ComponentActivity; any other activity throws
                // ClassCastException.
                step == "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                // Runs the looper tasks that fall due within that many seconds; the Compose clock
                // moves only in the following show. A value that is not a number throws
                // NumberFormatException.
                step.startsWith("wait:") -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(step.removePrefix("wait:").toLong()))
            }
            show(step)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist.
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${bitmap.width}x${bitmap.height}: $png")
        server.stop()
    }

    /**
     * Each call moves time forward 2 seconds: 20 rounds of 100 ms on both the Compose clock and
     * the looper, so the two stay in step.
     */
    private fun show(step: String) {
        repeat(20) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the view models' state stores work off the main thread
        }
        // The unmerged tree reports every Text and content description on its own node, in
        // depth-first order.
        val texts = all(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        println("[$step] $texts")
    }

    /**
     * Pre-order: the node first, then each child's subtree in turn.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
