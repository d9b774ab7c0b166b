package app.premium.intro

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

/**
 * Each field starts as Uninitialized and is replaced only by its own updater.
 */
data class IntroPurchasePageState(
    val benefitsList: Async<ArrayList<PremiumBenefitsDataModel>> = Uninitialized,
    val selectedPlanData: Async<PremiumPlanDataModel> = Uninitialized,
) : MavericksState
