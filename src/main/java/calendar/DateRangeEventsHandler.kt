/*
 * Checks a picked range before reporting it. A range whose end is before its start goes to
 * onInvalidRange as DayInfo.InvalidRange. Any other range, including start equal to end, goes to
 * onRangeSelected.
 */
package calendar

import app.calendar.CalendarEvent

class DateRangeEventsHandler(
    private val onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
    private val onInvalidRange: (DayInfo) -> Unit
) : (CalendarState, List<CalendarEvent>) -> Unit {

    override fun invoke(range: CalendarState, events: List<CalendarEvent>) {
        if (range.end < range.start) {
            onInvalidRange(DayInfo.InvalidRange)
        } else {
            onRangeSelected(range, events)
        }
    }
}
