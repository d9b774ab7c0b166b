/*
 * Offers the month calendar as one composable entry point that hands every setting and callback
 * straight to CalendarMonth. It keeps no state of its own, so date selection, range checking and
 * event lookup all happen from CalendarMonth onward.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.CalendarEvent
import app.calendar.CalendarEvents
import app.calendar.color.KalendarColors
import app.calendar.day.CalendarDayStyle
import app.calendar.header.HeaderConfig
import kotlinx.datetime.LocalDate
import java.time.DayOfWeek
import java.time.Month

/**
 * Passes all of its arguments on to [CalendarMonth].
 */
@Composable
fun CalendarComposable(
    date: LocalDate,
    monthContent: (@Composable (Month, Int) -> Unit)?,
    dayContent: (@Composable (LocalDate) -> Unit)?,
    modifier: Modifier,
    showWeekdays: Boolean,
    dayData: CalendarEvents,
    dayStyle: CalendarDayStyle,
    headerConfig: HeaderConfig,
    selectionState: SelectionState,
    colors: KalendarColors,
    weekdayName: (DayOfWeek) -> String,
    onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    onInvalidRange: (DayInfo) -> Unit,
    onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
) {
    // Three arguments are renamed on the way: date becomes selectedDate, dayData becomes events
    // and monthContent becomes monthHeaderContent. The rest keep their names, so a renamed
    // parameter here needs its argument changed too.
    CalendarMonth(
        selectedDate = date,
        modifier = modifier,
        headerConfig = headerConfig,
        dayStyle = dayStyle,
        colors = colors,
        selectionState = selectionState,
        showWeekdays = showWeekdays,
        weekdayName = weekdayName,
        dayContent = dayContent,
        onDateSelected = onDateSelected,
        onInvalidRange = onInvalidRange,
        onRangeSelected = onRangeSelected,
        events = dayData,
        monthHeaderContent = monthContent
    )
}
