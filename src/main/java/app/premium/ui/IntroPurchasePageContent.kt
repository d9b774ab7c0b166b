/*
 * Assembles the intro purchase page as a LazyListScope builder of nine items in fixed order,
 * alternating fixed sections from PremiumPageItems with items built from the caller's flags and
 * state.
 */
package app.premium.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.premium.PremiumPageItems
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

internal fun IntroPurchasePageContent(
    fromHome: Boolean,
    viewModel: MainActivityPageViewModel,
    benefitsState: State<Async<ArrayList<PremiumBenefitsDataModel>>>,
    planState: State<Async<PremiumPlanDataModel>>,
): LazyListScope.() -> Unit = {
    item(content = PremiumPageItems.topItem)
    item(content = CloseIconItem(fromHome, viewModel))
    item(content = PremiumPageItems.afterCloseIconItem)
    item(content = BenefitsListItem(benefitsState))
    item(content = PremiumPageItems.afterBenefitsItem)
    item(content = PlanItem(planState))
    item(content = PremiumPageItems.afterPlanItem)
    item(content = PlanNoteItem(planState))
    item(content = PremiumPageItems.bottomItem)
}
