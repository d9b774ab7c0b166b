/*
 * Fills a lazy grid for one month: an optional row of weekday headers, then one cell per entry of
 * an offset list. Entries of 0 or less become blank leading cells, and 1..daysInMonth become day
 * cells. The class is itself a (LazyGridScope) -> Unit, so it can be passed directly as a grid's
 * content. Each call adds every item again from the constructor values. Day cells go to
 * MonthItemComposable, which gets the same selectedDate and rangeState objects for every cell, so
 * all cells read and write one shared selection.
 */
package calendar

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import app.calendar.color.KalendarColors
import calendar.day.CalendarDayStyle
import kotlinx.datetime.LocalDate
import java.time.DayOfWeek
import java.time.Month

/**
 * Every field is fixed at construction; only the values inside the two MutableStates can change
 * between invocations.
 */
class CalendarGridContent(
    private val showWeekdays: Boolean,
    private val firstDayOfWeek: DayOfWeek,
    private val daysInMonth: Int,
    private val dayStyle: CalendarDayStyle,
    private val weekdayName: (DayOfWeek) -> String,
    private val month: Month,
    private val year: Int,
    private val dayContent: (@Composable (LocalDate) -> Unit)?,
    private val selectedDate: MutableState<LocalDate>,
    private val colors: KalendarColors,
    private val colorIndex: Int,
    private val rangeState: MutableState<CalendarState?>,
    private val events: CalendarEventList,
    private val selectionState: SelectionState,
    private val onInvalidRange: (DayInfo) -> Unit,
    private val onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
    private val onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {

        if (showWeekdays) {
            // values() is always MONDAY through SUNDAY, so the header row starts on Monday, and
            // the day offsets below line up with Monday-first columns.
            val daysOfWeek = DayOfWeek.values()

            // NullContentProvider returns null, so every header cell has a null content type.
            scope.items(
                count = daysOfWeek.size,
                contentType = { index -> NullContentProvider(daysOfWeek[index]) }
            ) { index ->
                WeekdayHeaderItem(daysOfWeek, dayStyle, weekdayName, index)
            }
        }

        // Entries below 1 are empty cells before the first day of the month.
        val list = (-(firstDayOfWeek.value - 2)..daysInMonth).toList()
        // With firstDayOfWeek = WEDNESDAY (value 3) the range is -1..daysInMonth, giving two
        // blanks under Monday and Tuesday before day 1. MONDAY (value 1) starts at 1 with no
        // blanks, and SUNDAY (value 7) starts at -5 with six blanks. Cells also get a null content
        // type.
        scope.items(
            count = list.size,
            contentType = { index -> NullItemKeyProvider(list[index]) }
        ) { index ->
            MonthItemComposable(
                monthOffsets = list,
                startMonth = month,
                year = year,
                dayContent = dayContent,
                selectedDate = selectedDate,
                colors = colors,
                colorIndex = colorIndex,
                rangeState = rangeState,
                events = events,
                dayStyle = dayStyle,
                selectionState = selectionState,
                onInvalidRange = onInvalidRange,
                onRangeSelected = onRangeSelected,
                onDateSelected = onDateSelected,
                index = index,
            )
        }
    }
}
