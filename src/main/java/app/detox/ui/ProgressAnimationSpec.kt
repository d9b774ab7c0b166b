/*
 * Supplies the Float tween for every EdgeSide transition segment, with the same duration, delay
 * and LinearOutSlowInEasing whatever the segment. When invoked with a Composer, it builds the spec
 * inside a replaceable group that it opens and closes itself.
 */
package app.detox.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composer

class ProgressAnimationSpec(
    val durationMillis: Int,
    val delayMillis: Int
) : Function3<Transition.Segment<EdgeSide>, Composer, Int, TweenSpec<Float>> {

    override fun invoke(segment: Transition.Segment<EdgeSide>, composer: Composer, changed: Int): TweenSpec<Float> {
        composer.startReplaceableGroup(-1835483078)
        val easing = LinearOutSlowInEasing
        val spec = TweenSpec<Float>(durationMillis, delayMillis, easing)
        composer.endReplaceableGroup()
        return spec
    }

}
