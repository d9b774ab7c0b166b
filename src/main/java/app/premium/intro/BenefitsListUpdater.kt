package app.premium.intro

import X2.b_2
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel

/**
 * Copies the state with a new benefitsList and keeps selectedPlanData unchanged.
 */
internal object BenefitsListUpdater : Function2<IntroPurchasePageState, b_2<ArrayList<PremiumBenefitsDataModel>>, IntroPurchasePageState> {
    override fun invoke(state: IntroPurchasePageState, benefitsList: b_2<ArrayList<PremiumBenefitsDataModel>>) =
        state.copy(benefitsList = benefitsList)
}
