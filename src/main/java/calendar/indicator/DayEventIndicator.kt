/*
 * Draws one small round dot that marks an event under a calendar day.
 */
package calendar.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot under a day with events, a twelfth of the day's size; the first of a day is drawn at
 * 30% of color, the second at 60% and the third at 90%.
 */
@Composable
fun DayEventIndicator(index: Int, size: Dp, color: Color, modifier: Modifier) {
    // Modifier order matters here. padding comes first, so the 1dp is spacing outside the dot, and
    // clip and background then fill only the circle. A 48dp day gives 4dp dots with 2dp between
    // neighbours.
    Box(
        modifier = modifier
            .padding(horizontal = 1.dp)
            .clip(CircleShape)
            .background(color.copy(alpha = (index + 1) * 0.3f))
            .size(size / 12)
    )
}
