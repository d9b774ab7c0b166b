package app.detox.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Pill-shaped switch whose thumb slides to the right side of the track when [checked] and to the
 * left side otherwise.
 *
 * @param checked Whether the switch is on.
 * @param onSwitchClick Invoked with the inverted [checked] value when the switch is clicked.
 */
@Composable
fun DetoxSwitch(
    checked: Boolean,
    uncheckedTrackColor: Color = AppColors.themeTone08,
    checkedTrackColor: Color = AppColors.themeTone02,
    checkedThumbColor: Color = Color.White,
    uncheckedThumbColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    onSwitchClick: (Boolean) -> Unit
) {
    // dimensions
    val width = 50

    // Furthest distance the thumb moves away from the track's center in either direction.
    val circleBounds = (width / 3.79).toFloat()
    // Starts in the off position, so if checked is true on first composition the effect below
    // slides the thumb right instead of placing it there.
    val offsetAnimatable = remember { Animatable(-circleBounds) }
    // Clamps the animated offset to plus or minus circleBounds, which is about 13.2 dp for a width
    // of 50.
    offsetAnimatable.updateBounds(-circleBounds, circleBounds)

    val interactionSource = remember { MutableInteractionSource() }

    val (thumbColor, trackColor) = if (checked) {
        Pair(checkedThumbColor, checkedTrackColor)
    } else {
        Pair(uncheckedThumbColor, uncheckedTrackColor)
    }

    // The track is 50 dp wide and 50 / 2.185 ≈ 22.9 dp tall. A corner radius of width.dp exceeds
    // half that height, so both ends come out fully round. A click draws no ripple.
    Box(
        modifier = Modifier
            .width(width.dp)
            .aspectRatio(2.185f)
            .border(1.dp, borderColor, RoundedCornerShape(width.dp))
            .clickable(interactionSource = interactionSource, indication = null) { onSwitchClick(!checked) }
            .background(trackColor, RoundedCornerShape(width.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The thumb is 50 / 2.69 ≈ 18.6 dp wide. At the full 13.2 dp offset, its edge sits about
        // 2.5 dp inside the end of the track.
        Box(
            modifier = Modifier
                .offset(x = offsetAnimatable.value.dp)
                .background(thumbColor, RoundedCornerShape(width.dp))
                .size((width / 2.69).dp)
        ) {
            // Moves the thumb to the right edge when on and to the left edge when off.
            LaunchedEffect(checked) {
                // A new checked value cancels any slide still running and starts the next one from
                // the thumb's current offset.
                if (checked) {
                    offsetAnimatable.animateTo(circleBounds)
                } else {
                    offsetAnimatable.animateTo(-circleBounds)
                }
            }
        }
    }
}
