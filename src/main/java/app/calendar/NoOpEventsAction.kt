package app.calendar

import calendar.o_2

/**
 * A callback taking a calendar value and a list of events that does nothing.
 */
public object NoOpEventsAction : (o_2, List<CalendarEvent>) -> Unit {
    /**
     * renderCalendar passes this singleton to both calendar views.
     */
    override fun invoke(p1: o_2, p2: List<CalendarEvent>) {
        // no op
    }
}
