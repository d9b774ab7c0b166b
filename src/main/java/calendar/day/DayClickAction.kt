/*
 * Wraps a day click as a no-argument function that calls onSelect with the clicked date and the
 * full, unfiltered event list.
 */
package calendar.day

import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import kotlinx.datetime.LocalDate

class DayClickAction(
    val onSelect: (
        LocalDate,
        List<CalendarEvent>,
    ) -> Unit,
    val date: LocalDate,
    val events: CalendarEventList
) : Function0<Unit> {

    override fun invoke() {
        onSelect(date, events.events)
    }
}
