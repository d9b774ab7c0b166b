/*
 * Shows a single week as one row of seven day cells, held as the remembered date of its Monday.
 * The header's arrows move that Monday seven days at a time. The header and colours follow the
 * Monday's month, so a week that runs into the next month still shows the earlier one. Every cell
 * gets a DayClickHandler that shares the remembered selected date and range, and selections are
 * reported through the callbacks.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import app.calendar.color.KalendarColors
import calendar.day.CalendarDayStyle
import calendar.day.DayCell
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import java.time.DayOfWeek

/**
 * The week view: the week of selectedDate, Monday to Sunday as in the month view, with the header
 * of its Monday's month; the arrows move a week back or on.
 */
@Composable
fun CalendarWeek(
    selectedDate: LocalDate,
    modifier: Modifier,
    events: CalendarEventList,
    colors: KalendarColors,
    dayStyle: CalendarDayStyle,
    selectionState: SelectionState,
    showWeekdays: Boolean,
    onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
    onInvalidRange: (DayInfo) -> Unit,
) {
    // remember has no key here, so a new selectedDate passed later moves neither the week nor the
    // selection.
    val dateState = remember { mutableStateOf(selectedDate) }
    val rangeState = remember { mutableStateOf<CalendarState?>(null) }
    // DayOfWeek.value is 1 for Monday and 7 for Sunday, so subtracting value - 1 days lands on
    // that week's Monday. A Thursday steps back 3 days, and a Monday steps back 0.
    val mondayState = remember { mutableStateOf(selectedDate.minus(selectedDate.dayOfWeek.value - 1, DateTimeUnit.DAY)) }
    val monday = mondayState.value
    // monthNumber runs from 1 to 12. A week from 29 January to 4 February takes January's colours.
    val color = colors.color[monday.monthNumber - 1]
    // DayOfWeek.values() runs from Monday to Sunday, so index 0 is Monday and lines up with
    // monday.plus(index).
    val weekdays = DayOfWeek.values()

    Column(modifier = modifier.background(color.backgroundColor).fillMaxWidth().padding(8.dp)) {
        // Each arrow replaces the Monday with the one seven days away, which may cross into
        // another month or year. The selected date and range stay as they are.
        CalendarHeader(monday.month, monday.year, color.headerTextColor,
            { mondayState.value = monday.minus(7, DateTimeUnit.DAY) },
            { mondayState.value = monday.plus(7, DateTimeUnit.DAY) })
        Row(modifier = Modifier.fillMaxWidth()) {
            weekdays.indices.forEach { index ->
                // Seven equal columns, as the month view's grid has.
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (showWeekdays) WeekdayHeaderItem(weekdays, dayStyle, WeekdayShortNameFormatter, index)
                    // Each cell's date is the Monday plus its index. The range and the selected
                    // date are read here, so every cell recomposes when either state changes.
                    DayCell(
                        monday.plus(index, DateTimeUnit.DAY), color,
                        DayClickHandler(onInvalidRange, onRangeSelected, onDateSelected, rangeState, dateState, selectionState),
                        rangeState.value, Modifier, dateState.value, events, dayStyle
                    )
                }
            }
        }
    }
}
