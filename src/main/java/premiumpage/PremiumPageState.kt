package premiumpage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.ActivePremiumPlanDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

/** The Premium tab: the plans on offer, the benefits, the bought plan and the plan picked for Buy. */
data class PremiumPageState(
    val plansState: Async<ArrayList<PremiumPlanDataModel>> = Uninitialized,
    val benefitsState: Async<ArrayList<PremiumBenefitsDataModel>> = Uninitialized,
    val activePremiumPlanResponse: Async<ActivePremiumPlanDataModel?> = Uninitialized,
    val selectedPlan: PremiumPlanDataModel? = null,
) : MavericksState
