/*
 * Returns a copy of the page state whose benefitsList is the given Async value, with
 * selectedPlanData left as it was.
 */
package app.premium.intro

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel

internal object BenefitsListUpdater : Function2<IntroPurchasePageState, Async<ArrayList<PremiumBenefitsDataModel>>, IntroPurchasePageState> {
    override fun invoke(state: IntroPurchasePageState, benefitsList: Async<ArrayList<PremiumBenefitsDataModel>>) =
        state.copy(benefitsList = benefitsList)
}
