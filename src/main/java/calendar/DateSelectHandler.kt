/*
 * Writes the clicked date into the shared date state before calling onDateSelected with that date
 * and its events, so the callback already sees the updated state.
 */
package calendar

import androidx.compose.runtime.MutableState
import app.calendar.CalendarEvent
import kotlinx.datetime.LocalDate

class DateSelectHandler(
    private val onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    private val dateState: MutableState<LocalDate>
) : (LocalDate, List<CalendarEvent>) -> Unit {

    override fun invoke(newDate: LocalDate, clickedDateEvent: List<CalendarEvent>) {
        dateState.value = newDate
        onDateSelected(newDate, clickedDateEvent)
    }
}
