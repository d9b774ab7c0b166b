package app.landing.navigation

import androidx.compose.runtime.Composable

object ComposeLambdaHolder {
    /**
     * Crossfade content that shows the premium screen only while the flag is true.
     */
    val landingLambda: @Composable (Boolean) -> Unit = { visible ->
        if (visible) {
            // app.premium PremiumPageScreen() is called here once the premium page is in the build.
        }
    }
}
