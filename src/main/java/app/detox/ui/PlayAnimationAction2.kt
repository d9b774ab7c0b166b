package app.detox.ui

import com.airbnb.lottie.LottieAnimationView

/**
 * Stateless shared instance that starts playback on whichever view it is given.
 */
object PlayAnimationAction2 : (LottieAnimationView) -> Unit {
    override fun invoke(animationView: LottieAnimationView) {
        animationView.playAnimation()
    }
}
