package calendar

import kotlinx.datetime.LocalDate

/**
 * The selected range of days; both bounds are inclusive.
 */
data class CalendarState(
    val start: LocalDate,
    val end: LocalDate
)
