/*
 * Starts playback on whatever LottieAnimationView it is given, as a function object.
 */
package app.detox.ui

import com.airbnb.lottie.LottieAnimationView

object PlayAnimationAction : (LottieAnimationView) -> Unit {
    override fun invoke(animationView: LottieAnimationView) {
        animationView.playAnimation()
    }
}
