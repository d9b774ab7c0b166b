/*
 * A state reducer that replaces only selectedPlan and copies every other PremiumPageState field
 * unchanged.
 */
package app.premium

import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel
import premiumpage.PremiumPageState

/** The plan card the user tapped becomes the plan that Buy purchases. */
class PremiumPlanSelected(val plan: PremiumPlanDataModel) : (PremiumPageState) -> PremiumPageState {
    override fun invoke(state: PremiumPageState) = state.copy(selectedPlan = plan)
}
