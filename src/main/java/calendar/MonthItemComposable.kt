/*
 * Renders one cell of the month grid. It takes the cell's day number from the offsets, builds that
 * LocalDate, and shows either the caller's dayContent or a DayCell wired to a new DayClickHandler.
 * Reading rangeState.value and selectedDate.value during composition makes the cell recompose
 * whenever either state changes.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import app.calendar.color.KalendarColors
import androidx.compose.ui.Modifier
import calendar.day.CalendarDayStyle
import calendar.day.DayCell
import kotlinx.datetime.LocalDate
import java.time.Month

@Composable
fun MonthItemComposable(
    monthOffsets: List<Int>,
    startMonth: Month,
    year: Int,
    dayContent: (@Composable (LocalDate) -> Unit)?,
    selectedDate: MutableState<LocalDate>,
    colors: KalendarColors,
    colorIndex: Int,
    rangeState: MutableState<CalendarState?>,
    events: CalendarEventList,
    dayStyle: CalendarDayStyle,
    selectionState: SelectionState,
    onInvalidRange: (DayInfo) -> Unit,
    onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
    onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    index: Int,
) {
    // index picks the cell in monthOffsets; an entry of 0 or below is a leading blank cell and draws
    // nothing.
    val offset = monthOffsets[index]
    if (offset > 0) { // only proceed if day > 0
        // Builds a zero-padded yyyy-MM-dd string; for example, year 2024, MARCH and offset 5 give
        // "2024-03-05". parse throws if the offset is past the month's last day, so monthOffsets
        // must end at that month's length.
        val day = LocalDate.parse(
            "${year}-${startMonth.value.toString().padStart(2, '0')}-${
                offset.toString().padStart(2, '0')
            }"
        )
        // A supplied dayContent replaces DayCell, so no click handling is attached to that
        // cell.
        if (dayContent != null) {
            dayContent(day)
        } else {
            // colorIndex must lie within colors.color. Each composition creates a fresh
            // DayClickHandler, but it holds the same shared rangeState and selectedDate objects,
            // so clicks update the state that every cell reads.
            DayCell(
                date = day,
                kalendarColors = colors.color[colorIndex],
                onSelect = DayClickHandler(
                    onInvalidRange,
                    onRangeSelected,
                    onDateSelected,
                    rangeState,
                    selectedDate,
                    selectionState
                ),
                range = rangeState.value,
                modifier = Modifier,
                selectedDate = selectedDate.value,
                events = events,
                style = dayStyle,
            )
        }
    }
}
