/*
 * Groups the size, text and colour settings for drawing one calendar day cell, with the border
 * colour defaulting to black.
 */
package calendar.day

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class CalendarDayStyle(
    val size: Dp,
    val textSize: TextUnit,
    val textColor: Color,
    val selectedTextColor: Color,
    val borderColor: Color = Color.Black
)
