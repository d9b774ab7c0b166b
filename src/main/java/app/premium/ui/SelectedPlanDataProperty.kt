/*
 * Accessor object whose get operator returns the selected plan Async from an
 * IntroPurchasePageState, read as SelectedPlanDataProperty[state].
 */
package app.premium.ui

import com.airbnb.mvrx.Async
import app.premium.intro.IntroPurchasePageState
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

private object SelectedPlanDataProperty {
    @Suppress("NOTHING_TO_INLINE")
    operator fun get(state: IntroPurchasePageState): Async<PremiumPlanDataModel> = state.selectedPlanData
}
