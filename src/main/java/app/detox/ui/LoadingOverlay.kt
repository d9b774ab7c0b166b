/*
 * Shows a full-screen dimmed layer with a looping Lottie animation in its centre while isVisible
 * is true, fading it in and out as the flag changes. The animation is a classic Android view
 * hosted in Compose, so its view instance is created inside the visible branch and dropped when
 * the overlay hides.
 */
package app.detox.ui

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.res2.ColorIds
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

@Composable
fun LoadingOverlay(
    context: Context,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    overlayColor: Color = colorResource(ColorIds.overlay_dark_60)
) {
    // Crossfade fades between the shown and hidden states instead of switching at once.
    Crossfade(targetState = isVisible) { visible ->
        if (visible) {
            // Because remember sits inside the visible branch, a new animation view is built each
            // time the overlay appears.
            val instance = remember {
                LottieAnimationView(context).apply {
                    // Loads the animation from the app's assets by file name, loops it endlessly
                    // and plays it at 70% of normal speed.
                    setAnimation("detox_loading.json")
                    repeatCount = LottieDrawable.INFINITE
                    speed = 0.7f
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(overlayColor)
                    // Empty handler so taps do not reach the content below the overlay
                    .clickable { },
                contentAlignment = Alignment.Center
            ) {
                // The factory hands over the remembered view, and update calls playAnimation so
                // playback starts once the view exists.
                AndroidView(
                    factory = { instance },
                    modifier = Modifier
                        .size(120.dp),
                    update = { it.playAnimation() }
                )
            }
        }
    }
}
