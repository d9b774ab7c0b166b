/*
 * Draws one calendar day as a clickable circular cell, with the day number above up to three event
 * indicators. The cell's look depends on whether the date is selected, is today, or lies inside
 * the given range. A click goes through DayClickAction, which passes the date and the whole event
 * list to onSelect.
 */
package calendar.day

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import app.calendar.color.KalendarColor
import calendar.CalendarState
import calendar.indicator.DayEventIndicator
import calendar.measure.DayCellMeasure
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

@Composable
fun DayCell(
    date: LocalDate,
    kalendarColors: KalendarColor,
    onSelect: ((LocalDate, List<CalendarEvent>) -> Unit),
    range: CalendarState?,
    modifier: Modifier,
    selectedDate: LocalDate?,
    events: CalendarEventList,
    style: CalendarDayStyle
) {
    val selected: Boolean = selectedDate == date

    // Today is worked out in the device's current time zone each time this runs.
    val today: Boolean = Clock.System.todayIn(TimeZone.currentSystemDefault()) == date

    val borderColor: Color
    val borderWidth: Int

    var finalModifier = modifier

    // Only an unselected today gets the 1 dp outline, so a selected today shows the fill and bold
    // text but no outline.
    if (today && !selected) {
        borderColor = style.borderColor
        borderWidth = 1
    } else {
        borderColor = Color.Transparent
        borderWidth = 0
    }

    // Selection takes priority over range. Inside an inclusive range the endpoints are fully
    // opaque and the days between use alpha 0.4, so range 3..7 gives days 3 and 7 opaque and days
    // 4 to 6 faded. Days outside the range, or any day when there is no range, are transparent.
    val cellColor =
        if (selected) {
            kalendarColors.dayBackgroundColor
        } else if (range != null) {
            if (date <= range.end && date >= range.start) {
                kalendarColors.dayBackgroundColor.copy(
                    alpha = if (date == range.start || date == range.end) 1f else 0.4f,
                )
            } else {
                Color.Transparent
            }
        } else {
            Color.Transparent
        }

    // Clipping after the border and before clickable keeps the click indication inside the circle.
    finalModifier = finalModifier
        .border(
            width = borderWidth.dp,
            color = borderColor,
            shape = CircleShape
        )
        .clip(CircleShape)
        .clickable(
            onClick = DayClickAction(
                onSelect,
                date,
                events
            )
        )

    // the background is appended to the chain built so far
    finalModifier = finalModifier
        .background(cellColor, RectangleShape)
        .layout(DayCellMeasure)
        .wrapContentSize()
        .defaultMinSize(minWidth = style.size)

    Column(
        modifier = finalModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A selected day shows its number bold in selectedTextColor, and other days use textColor
        // at normal weight.
        Text(
            text = date.dayOfMonth.toString(),
            modifier = Modifier.wrapContentSize(),
            color = if (selected) style.selectedTextColor else style.textColor,
            fontSize = style.textSize,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        Row {

            // Only events on this exact date count, and at most three are kept, so a day with five
            // events still gets three indicators.
            val dayEvents = events.events.filter { it.date == date }.take(3)

            dayEvents.forEachIndexed { index, _ ->
                Row {
                    DayEventIndicator(index,  style.size, kalendarColors.headerTextColor, Modifier)
                }
            }
        }
    }
}
