/*
 * Composable content for Crossfade that draws the premium page only while its flag is true.
 */
package app.landing.navigation

import androidx.compose.runtime.Composable
import app.premium.PremiumPageScreen

object ComposeLambdaHolder {
    val floatingPremiumPage: @Composable (Boolean) -> Unit = { visible ->
        if (visible) {
            PremiumPageScreen()
        }
    }
}
