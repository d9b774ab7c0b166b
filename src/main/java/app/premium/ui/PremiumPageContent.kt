package app.premium.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

private class PremiumPageContent(
    private val fromHome: Boolean,
    private val viewModel: MainActivityPageViewModel,
    private val benefitsState: State<Async<ArrayList<PremiumBenefitsDataModel>>>,
    private val planState: State<Async<PremiumPlanDataModel>>,
) : LazyListScope.() -> Unit {
    /**
     * Item order is the page layout from top to bottom; shared static items from PremiumPageItems
     * sit between the state-dependent ones.
     */
    override fun LazyListScope.invoke() {
        item(content = PremiumPageItems.topItem)
        item(content = CloseIconItem(fromHome, viewModel))
        item(content = PremiumPageItems.afterCloseIconItem)
        item(content = BenefitsListItem(benefitsState))
        item(content = PremiumPageItems.afterBenefitsItem)
        // PlanItem and PlanNoteItem read the same plan state, so they update together.
        item(content = PlanItem(planState))
        item(content = PremiumPageItems.afterPlanItem)
        item(content = PlanNoteItem(planState))
        item(content = PremiumPageItems.bottomItem)
    }
}
