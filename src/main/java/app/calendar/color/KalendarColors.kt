/*
 * Wraps a list of KalendarColor styles, empty when none are given.
 */
package app.calendar.color

data class KalendarColors(
  val color: List<KalendarColor> = emptyList()
)
