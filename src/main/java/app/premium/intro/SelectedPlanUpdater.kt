/*
 * Returns a copy of the page state whose selectedPlanData is the given Async value, with
 * benefitsList unchanged.
 */
package app.premium.intro

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

internal object SelectedPlanUpdater : Function2<IntroPurchasePageState, Async<PremiumPlanDataModel>, IntroPurchasePageState> {
    override fun invoke(state: IntroPurchasePageState, selectedPlanData: Async<PremiumPlanDataModel>) =
        state.copy(selectedPlanData = selectedPlanData)
}
