package app.calendar

import calendar.p_2

/**
 * renderCalendar passes this singleton to both calendar views and to CalendarContent.
 */
public object IgnoreSpecAction : (p_2) -> Unit{
    override fun invoke(p1: p_2) {
        // no op
    }
}
