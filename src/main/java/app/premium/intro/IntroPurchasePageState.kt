package app.premium.intro

import X2.O_2
import X2.b_2
import X2.u_2
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

/**
 * Each field starts as O_2 and is replaced only by its own updater.
 */
data class IntroPurchasePageState(
    val benefitsList: b_2<ArrayList<PremiumBenefitsDataModel>> = O_2,
    val selectedPlanData: b_2<PremiumPlanDataModel> = O_2,
) : u_2
