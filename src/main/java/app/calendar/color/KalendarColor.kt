package app.calendar.color

import androidx.compose.ui.graphics.Color

/**
 * Groups three colours of one calendar style, all Compose colours.
 */
data class KalendarColor(
  val backgroundColor: Color,
  val dayBackgroundColor: Color,
  val headerTextColor: Color
)
