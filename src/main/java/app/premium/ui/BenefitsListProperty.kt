/*
 * Accessor object whose get operator returns the benefits list Async from an
 * IntroPurchasePageState, so callers write BenefitsListProperty[state].
 */
package app.premium.ui

import com.airbnb.mvrx.Async
import app.premium.intro.IntroPurchasePageState
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel

private object BenefitsListProperty {
    @Suppress("NOTHING_TO_INLINE")
    operator fun get(state: IntroPurchasePageState): Async<ArrayList<PremiumBenefitsDataModel>> = state.benefitsList
}
