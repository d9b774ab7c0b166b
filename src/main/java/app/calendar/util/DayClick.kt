/*
 * Routes a day tap to one of two callbacks by selection mode, keeping the range being built in
 * rangeState.
 */
package app.calendar.util

import androidx.compose.runtime.MutableState
import app.calendar.CalendarEvent
import calendar.CalendarState
import calendar.SelectionState
import kotlinx.datetime.LocalDate

/**
 * Idle selects the clicked day alone. Active builds a range: a click starts it on that day, the
 * next click ends it there, and the click after that starts a new one.
 */
fun onDayClicked(
    date: LocalDate,
    events: List<CalendarEvent>,
    selectionState: SelectionState,
    rangeState: MutableState<CalendarState?>,
    onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
    onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
) {
    when (selectionState) {
        SelectionState.Idle -> onDateSelected(date, events)
        SelectionState.Active -> {
            val range = rangeState.value
            // A one-day range grows to end on the tapped day, and no range or a finished one
            // restarts there. For example: null, then tap 3 gives 3–3, tap 7 gives 3–7, and tap 9
            // gives 9–9.
            val newRange =
                if (range == null || range.start != range.end) CalendarState(date, date) else range.copy(end = date)
            rangeState.value = newRange
            onRangeSelected(newRange, events)
        }
    }
}
