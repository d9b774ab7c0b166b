/*
 * Returns the same LottieAnimationView it was given on every call, ignoring the Context argument.
 */
package app.detox.ui

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

internal class ViewFactory(private val view: LottieAnimationView): (Context) -> LottieAnimationView{
    override fun invoke(@Suppress("UNUSED_PARAMETER") context: Context): LottieAnimationView {
        return view
    }
}
