package app.calendar

import calendar.DayInfo

/**
 * renderCalendar passes this singleton to both calendar views and to CalendarContent.
 */
public object IgnoreSpecAction : (DayInfo) -> Unit{
    override fun invoke(p1: DayInfo) {
        // no op
    }
}
