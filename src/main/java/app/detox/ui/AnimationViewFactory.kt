/*
 * Hands back one fixed LottieAnimationView for every Context, ignoring the context passed in.
 */
package app.detox.ui

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

class AnimationViewFactory(
    private val animationView: LottieAnimationView
) : (Context) -> LottieAnimationView {
    override fun invoke(context: Context): LottieAnimationView = animationView
}
