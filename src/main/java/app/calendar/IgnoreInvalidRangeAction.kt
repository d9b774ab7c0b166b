/*
 * Ignores the DayInfo it gets, so invalid ranges pass without any feedback.
 */
package app.calendar

import calendar.DayInfo

/**
 * CalendarScreen passes this singleton to both calendar views as their invalid-range callback.
 */
public object IgnoreInvalidRangeAction : (DayInfo) -> Unit{
    override fun invoke(dayInfo: DayInfo) {
        // no op
    }
}
