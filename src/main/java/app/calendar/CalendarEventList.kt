package app.calendar

/**
 * Represents a collection of calendar events.
 *
 * This data class encapsulates a list of [CalendarEvent] objects.
 *
 * @param events The list of calendar events.
 */
data class CalendarEventList(
    val events: List<CalendarEvent> = listOf()
) {
    /**
     * Prints as KalendarEvents; the list is empty by default.
     */
    override fun toString(): String = "KalendarEvents(events=$events)"
}
