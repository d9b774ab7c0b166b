/*
 * Draws a ring-shaped progress indicator on a Canvas. It paints a full track circle, then an arc
 * swept once from zero to the target percentage by a one-shot transition, and optionally a
 * breathing ring and a centred numeric label. The one-shot transition drives both the arc and the
 * label, while a separate infinite transition drives the ring's scale and colour. The ring appears
 * only after the one-shot transition stops running, so it never overlaps the entrance sweep.
 */
package app.detox.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs

/**
 * Circular indicator that animates from 0 to [progress] once, in the direction given by [direction],
 * with an optional pulsing ring and an optional percentage label in the middle.
 */
@Composable
fun AnimatedCircularProgress(
    modifier: Modifier,
    progressColor: Color,
    trackColor: Color,
    progressStrokeWidth: Dp,
    trackStrokeWidth: Dp,
    progress: Float,
    direction: HorizontalSide,
    roundCap: Boolean,
    durationMillis: Int,
    delayMillis: Int,
    radius: Dp,
    showPercentage: Boolean,
    showPulse: Boolean
) {
    // Stroke takes pixel widths, so the Dp values are converted with the current density; only the
    // progress arc gets the round or square cap.
    val progressStroke = Stroke(
        width = with(LocalDensity.current) { progressStrokeWidth.toPx() },
        cap = if (roundCap) StrokeCap.Round else StrokeCap.Square
    )
    val trackStroke = Stroke(width = with(LocalDensity.current) { trackStrokeWidth.toPx() })
    // The ring is a quarter of the track width, so an 8 px track gives a 2 px ring.
    val pulseStroke = Stroke(width = trackStroke.width / 4)

    // Starts at START and immediately targets END so the progress animates in on first composition.
    val transitionState = remember {
        MutableTransitionState(EdgeSide.START).apply { targetState = EdgeSide.END }
    }
    val transition = updateTransition(transitionState)

    // Set only from the dispose callback below; once it is true, the ring is no longer drawn.
    val pulseStopped = remember { mutableStateOf(false) }

    val infiniteTransition = rememberInfiniteTransition()

    // progress is read as a percentage, since the arc maps 100 to a full 360 degree turn; LEFT
    // targets the negated value so the arc sweeps counterclockwise.
    val animatedProgress by transition.animateFloat(
        transitionSpec = { tween(durationMillis = durationMillis, delayMillis = delayMillis) }
    ) { state ->
        when (state) {
            EdgeSide.START -> 0f
            EdgeSide.END -> when (direction) {
                HorizontalSide.RIGHT -> progress
                HorizontalSide.LEFT -> -progress
            }
        }
    }

    // Shrinks from 1.4 to 1 over 2000 ms and back, forever; on an 80 dp canvas the ring radius
    // swings between 56 and 40 dp, reaching beyond the track circle.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "FloatAnimation"
    )

    // Shares the 2000 ms reversing cycle with the scale, so the ring is faintest at its largest
    // and strongest at its smallest.
    val pulseColor by infiniteTransition.animateColor(
        initialValue = trackColor.copy(alpha = 0.5f),
        targetValue = progressColor.copy(alpha = 0.8f),
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "ColorAnimation"
    )

    // The Unit key starts this effect once and disposes it only when the composable leaves
    // composition; the flag is set only if the entrance transition is still running then.
    DisposableEffect(Unit) {
        onDispose {
            if (transition.isRunning) pulseStopped.value = true
        }
    }

    Box(
        modifier = Modifier.size(radius * 2),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = modifier.size(radius * 2)) {
            drawCircle(color = trackColor, style = trackStroke)
            // isRunning is read while drawing, so the ring stays hidden for as long as the arc is
            // animating.
            if (showPulse && !pulseStopped.value && !transition.isRunning) {
                drawCircle(
                    color = pulseColor,
                    radius = size.minDimension / 2 * pulseScale,
                    style = pulseStroke
                )
            }
            // A start of -90 degrees puts the arc's origin at twelve o'clock; a progress of 25
            // gives 25 * 360 / 100 = 90 degrees, ending at three o'clock, or nine o'clock for
            // LEFT.
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = animatedProgress * 360f / 100f,
                useCenter = false,
                style = progressStroke
            )
        }
        if (showPercentage) {
            // toInt truncates toward zero, so 42.7 reads "42%"; a LEFT sweep's negative value reads
            // as its size. The font size is half the radius, so a 40 dp radius gives 20 sp.
            Text(
                text = "${abs(animatedProgress).toInt()}%",
                color = progressColor,
                fontSize = radius.value.sp / 2,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
