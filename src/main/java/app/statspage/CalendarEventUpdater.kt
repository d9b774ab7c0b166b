/*
 * A reducer that replaces only the calendar event list with the given Async result.
 */
package app.statspage

import app.calendar.CalendarEvent
import com.airbnb.mvrx.Async

object CalendarEventUpdater : Function2<StatsPageState, Async<List<CalendarEvent>>, StatsPageState> {
    override fun invoke(state: StatsPageState, calendarEvents: Async<List<CalendarEvent>>) =
        state.copy(calendarEventList = calendarEvents)
}
