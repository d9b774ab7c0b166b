/*
 * Shows the sign-in header animation from the sign_in_page.json asset as a lazy-list item.
 */
package app.signin

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.detox.ui.LottieAnimation

/** Lottie animation header item. */
@Composable
fun LazyItemScope.LottieHeaderItem(context: Context) {
    // Aspect ratio 1 makes the box as tall as it is wide, so it is 300 dp square.
    val modifier = Modifier.width(300.dp).aspectRatio(1f)
    LottieAnimation(context, "sign_in_page.json", modifier)
}
