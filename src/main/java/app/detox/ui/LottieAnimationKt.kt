package app.detox.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

@Composable
fun LottieAnimation(
    context: Context,
    file: String,
    modifier: Modifier,
    speed: Float,
    repeatCount: Int
) {
    // The view is created once and kept for the whole composition
    val animationView = remember {
        LottieAnimationView(context).apply {
            setAnimation(file)
            // Looping and speed are set once here when the view is created, not in the update
            // step.
            setRepeatCount(LottieDrawable.INFINITE)
            setSpeed(1f)
        }
    }
    // The factory only returns the remembered view, so this view is never rebuilt while the
    // composition lives.
    W0.e_2.b(
        modifier = modifier,
        factory = AnimationViewFactory(animationView),
        update = PlayAnimationAction)
}
