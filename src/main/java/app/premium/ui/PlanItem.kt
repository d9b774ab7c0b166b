package app.premium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

private class PlanItem(
    private val planState: State<Async<PremiumPlanDataModel>>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // value() may be null before the plan loads; PremiumPlanCard receives that null unchanged.
        PremiumPlanCard(planState.value())
    }
}
