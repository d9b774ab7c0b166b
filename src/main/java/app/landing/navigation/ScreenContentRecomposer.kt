/*
 * Recompose callback that reruns LandingPageScreen with the flags captured when it was created.
 */
package app.landing.navigation

import androidx.compose.runtime.Composer
import runtime.updateChangedFlags

class ScreenContentRecomposer(
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; bit 1 is set on the stored flags.
        LandingPageScreen(updateChangedFlags(changedFlags or 1), composer)
    }
}
