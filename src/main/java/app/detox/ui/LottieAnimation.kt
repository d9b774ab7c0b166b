/*
 * Plays a Lottie animation from an asset file, turning a LottieDrawable-style repeat count into
 * the number of plays the Compose API expects.
 */
package app.detox.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * For example, repeatCount 2 gives 3 plays, and speed 2f plays each one twice as fast.
 */
@Composable
fun LottieAnimation(
    context: Context,
    assetsJson: String,
    modifier: Modifier,
    speed: Float = 1f,
    repeatCount: Int = LottieDrawable.INFINITE
) {
    // The composition is loaded once from the assets and kept for the whole composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(assetsJson))
    // repeatCount counts the repeats after the first play, as LottieDrawable does; INFINITE loops.
    val progress by animateLottieCompositionAsState(
        composition,
        speed = speed,
        iterations = if (repeatCount == LottieDrawable.INFINITE) LottieConstants.IterateForever else repeatCount + 1
    )
    // Progress goes in as a lambda, so the frame value is read while drawing instead of
    // recomposing this function on every frame.
    com.airbnb.lottie.compose.LottieAnimation(composition, { progress }, modifier)
}
