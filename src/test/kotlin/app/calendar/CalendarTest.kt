/*
 * Renders the month calendar in a Robolectric activity, draws the window into a bitmap and checks
 * the event dots by their colour, then taps a day and checks the date reported. NATIVE graphics
 * mode makes Robolectric draw real pixels, and the colour search depends on that.
 */
package app.calendar

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.color.ColorPalettes
import app.calendar.color.KalendarColor
import app.calendar.color.KalendarColors
import calendar.SelectionState
import calendar.day.CalendarDayStyle
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun monthViewMarksEventDaysAndReportsTheTappedDay() {
        // Collects every date the day-tap callback receives, so the test can check that exactly
        // one tap arrived.
        val tapped = mutableListOf<LocalDate>()
        // As the stats page calls it, in a list item, for a day of June 2024.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyColumn {
                item {
                    // KalendarColors gets 12 entries, each built from the same index of both
                    // palettes, one per month. June's dot colour below is read from index 5 of
                    // mutedColors, so index 0 stands for January.
                    CalendarScreen(
                        LocalDate(2024, 6, 20), CalendarViewType.MonthView, Modifier, false,
                        CalendarEventList(listOf(CalendarEvent(LocalDate(2024, 6, 5)), CalendarEvent(LocalDate(2024, 6, 12)))),
                        null,
                        KalendarColors(List(12) { KalendarColor(Color.White, ColorPalettes.lightColors[it], ColorPalettes.mutedColors[it]) }),
                        CalendarDayStyle(46.dp, 16.sp, Color(0xFF413D4B), Color.White),
                        SelectionState.Idle, null, null, { date, _ -> tapped += date }, null, null
                    )
                }
            }
        }
        // The bitmap must be drawn only after composition and layout have settled; before that,
        // the day cells have no bounds or pixels to check.
        rule.waitForIdle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // An event day's dot is June's muted colour at 30% over the white calendar.
        val dot = ColorPalettes.mutedColors[5].copy(alpha = 0.3f).compositeOver(Color.White).toArgb()
        // Counts the pixels inside a day cell's window bounds whose blue, green and red bytes
        // (shifts 0, 8 and 16) each lie within 3 of the dot colour. Alpha is not compared, and the
        // tolerance allows for rounding when the 30% colour is blended.
        fun dotPixels(day: String): Int {
            val cell = rule.onNodeWithText(day).fetchSemanticsNode().boundsInWindow
            return (cell.top.toInt() until cell.bottom.toInt()).sumOf { y ->
                (cell.left.toInt() until cell.right.toInt()).count { x ->
                    val p = bitmap.getPixel(x, y)
                    (0..16 step 8).all { abs((p shr it and 0xff) - (dot shr it and 0xff)) <= 3 }
                }
            }
        }
        // Days 5 and 12 have events and must contain dot pixels. Day 6 has no event and must
        // contain none, which proves the match is not picking up background colours.
        assertEquals(listOf(true, true, false), listOf("5", "12", "6").map { dotPixels(it) > 0 })

        // The click finds the only node with the text 12. The callback's second argument is
        // ignored.
        rule.onNodeWithText("12").performClick()
        assertEquals(listOf(LocalDate(2024, 6, 12)), tapped)
    }
}
