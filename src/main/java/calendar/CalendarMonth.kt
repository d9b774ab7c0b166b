/*
 * Shows one month as a seven-column grid. It keeps in remembered state which month and year are
 * shown, the selected date and the selected range. CalendarHeader's arrows change the month and
 * year states, which recomposes the header and the grid. CalendarGridContent fills the grid from
 * the month's first weekday and its length, and reports taps through the three callbacks. The
 * shown month's colours are looked up by its month number.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import app.calendar.color.KalendarColors
import calendar.day.CalendarDayStyle
import kotlinx.datetime.LocalDate
import java.time.Month
import java.time.Year

/**
 * The month view: the month of selectedDate with its header, weekday labels and day cells; the
 * arrows move to the months around it. Each month takes its colours from its own entry of colors.
 */
@Composable
fun CalendarMonth(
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
    // remember has no key here, so selectedDate is read only once. Passing a different date later
    // resets neither the selection nor the shown month.
    val dateState = remember { mutableStateOf(selectedDate) }
    // null means no range is selected, which is the starting state.
    val rangeState = remember { mutableStateOf<CalendarState?>(null) }
    val monthState = remember { mutableStateOf(selectedDate.month) }
    val yearState = remember { mutableStateOf(selectedDate.year) }
    val month = monthState.value
    val year = yearState.value
    // Month.value runs from 1 to 12, so MARCH gives index 2. colors.color therefore needs twelve
    // entries.
    val colorIndex = month.value - 1

    Column(modifier = modifier.background(colors.color[colorIndex].backgroundColor).fillMaxWidth().padding(8.dp)) {
        // Going back is left to PreviousMonthAction, which is given the shown month and both
        // states.
        CalendarHeader(month, year, colors.color[colorIndex].headerTextColor, PreviousMonthAction(yearState, month, monthState)) {
            // Going on from December also goes on one year.
            yearState.value += if (month == Month.DECEMBER) 1 else 0
            // Month.plus wraps around, so DECEMBER plus 1 is JANUARY. The year step above uses the
            // same captured month, so December 2024 moves to January 2025.
            monthState.value = monthState.value.plus(1L)
        }
        // The month's length depends on whether the shown year is a leap year: February 2024 has
        // 29 days and February 2023 has 28. The weekday of the 1st tells the grid where to place
        // the first day.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            // A bounded height (the labels and six weeks at most) lets the grid sit in a
            // scrolling list, as the stats page puts it.
            modifier = Modifier.fillMaxWidth().heightIn(max = dayStyle.size * 7),
            content = CalendarGridContent(
                showWeekdays, LocalDate(year, month, 1).dayOfWeek, month.length(Year.isLeap(year.toLong())),
                dayStyle, WeekdayShortNameFormatter, month, year, null, dateState, colors, colorIndex,
                rangeState, events, selectionState, onInvalidRange, onRangeSelected, onDateSelected
            )
        )
    }
}
