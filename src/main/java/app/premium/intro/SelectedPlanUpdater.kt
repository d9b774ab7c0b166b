package app.premium.intro

import X2.b_2
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

/**
 * Copies the state with a new selectedPlanData and keeps the benefits list.
 */
internal object SelectedPlanUpdater : Function2<IntroPurchasePageState, b_2<PremiumPlanDataModel>, IntroPurchasePageState> {
    override fun invoke(state: IntroPurchasePageState, selectedPlanData: b_2<PremiumPlanDataModel>) =
        state.copy(selectedPlanData = selectedPlanData)
}
