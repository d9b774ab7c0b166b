package app.calendar

import calendar.CalendarState

/**
 * A callback taking a calendar value and a list of events that does nothing.
 */
public object NoOpEventsAction : (CalendarState, List<CalendarEvent>) -> Unit {
    /**
     * renderCalendar passes this singleton to both calendar views.
     */
    override fun invoke(p1: CalendarState, p2: List<CalendarEvent>) {
        // no op
    }
}
