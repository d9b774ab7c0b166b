package app.calendar

import kotlinx.datetime.LocalDate

/**
 * Represents a calendar event along with its associated metadata.
 *
 * @param date The date of the calendar event.
 * @param eventName The name or title of the event.
 * @param eventDescription An optional description or additional details about the event.
 */
data class CalendarEvent(
    val date: LocalDate,
    val eventName: String = "",
    val eventDescription: String? = null,
) {
    /**
     * Prints as KalendarEvent rather than the class name; any text matching this output depends on
     * that spelling.
     */
    override fun toString(): String =
        "KalendarEvent(date=$date, eventName=$eventName, eventDescription=$eventDescription)"
}
