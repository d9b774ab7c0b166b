/*
 * Draws a circular progress ring into a DrawScope in three layers: a full track circle, then an
 * indicator circle while the EdgeSide transition is unsettled, then the progress arc. invoke reads
 * the State values at draw time and writes back whether the transition has settled.
 */
package app.detox.ui

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max

class CircleProgressCanvas(
    progressStroke: Stroke,
    trackStroke: Stroke,
    progressAnimation: Transition<EdgeSide>,
    trackColor: Color,
    showIndicator: Boolean,
    indicatorStroke: Stroke,
    progressColor: Color,
    progressState: State<Float>,
    hasReachedEnd: MutableState<Boolean>,
    indicatorColor: State<Color>,
    indicatorScale: State<Float>,
) : Function1<DrawScope, Unit> {

    val progressStroke = progressStroke
    val trackStroke = trackStroke
    val progressAnimation = progressAnimation
    val trackColor = trackColor
    val showIndicator = showIndicator
    val indicatorStroke = indicatorStroke
    val progressColor = progressColor
    val progressState = progressState
    val hasReachedEnd = hasReachedEnd
    val indicatorColor = indicatorColor
    val indicatorScale = indicatorScale

    override fun invoke(drawScope: DrawScope) {
        val drawerSize = drawScope.size
        // Strokes are centred on the path, so subtracting the wider width keeps both rings inside
        // the bounds: a 200 by 300 area with 20 px strokes gives radius (200 - 20) / 2 = 90.
        val maxStroke = max(progressStroke.width, trackStroke.width)
        val sweepRadius = (drawerSize.minDimension - maxStroke) / 2f
        val center = drawerSize.center
        // Both arcs share this square of side 2 * sweepRadius centred in the area, so they overlap
        // exactly.
        val topLeft = Offset(
            center.x - sweepRadius,
            center.y - sweepRadius
        )
        val sweepSize = Size(2f * sweepRadius, 2f * sweepRadius)

        // progressState is treated as a percentage: 25 gives 25 * 360 / 100 = 90 degrees, a
        // quarter ring.
        val sweepAngle = progressState.value * 360 / 100
        // This is set on every draw and is true once currentState equals targetState.
        hasReachedEnd.value = (progressAnimation.currentState == progressAnimation.targetState)

        drawScope.drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeft,
            size = sweepSize,
            alpha = 1f,
            style = trackStroke,
            blendMode = DrawScope.DefaultBlendMode
        )

        // The indicator is drawn only while the transition is still running. Its radius scales
        // with indicatorScale, so 0.5 gives half the ring radius.
        if(showIndicator && !hasReachedEnd.value) {
            // With no centre passed, the circle sits at the draw area's centre, like the rings.
            drawScope.drawCircle(
                color = indicatorColor.value,
                radius = sweepRadius * indicatorScale.value,
                style = indicatorStroke
            )
        }

        // Angle 270 is the top in Compose's clockwise angles, so progress grows clockwise from
        // twelve o'clock over the track.
        drawScope.drawArc(
            color = progressColor,
            startAngle = 270f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = topLeft,
            size = sweepSize,
            alpha = 1f,
            style = progressStroke,
            blendMode = DrawScope.DefaultBlendMode
        )


    }

}
