package app.calendar

import calendar.CalendarState

/**
 * A callback taking a calendar value and a list of events that does nothing.
 */
public object NoOpEventsAction : (CalendarState, List<CalendarEvent>) -> Unit {
    /**
     * CalendarScreen passes this singleton to both calendar views.
     */
    override fun invoke(range: CalendarState, events: List<CalendarEvent>) {
        // no op
    }
}
