package app.calendar.color

import i0.X_2

/**
 * Groups three colours of one calendar style, all typed X_2.
 */
data class KalendarColor(
  val backgroundColor: X_2,
  val dayBackgroundColor: X_2,
  val headerTextColor: X_2
)
