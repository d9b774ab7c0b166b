/*
 * Builds the lazy-list item for the plan card, passing the plan's loaded value, or null when there
 * is none, to PremiumPlanCard.
 */
package app.premium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

internal fun PlanItem(
    planState: State<Async<PremiumPlanDataModel>>,
): @Composable LazyItemScope.() -> Unit = {
    PremiumPlanCard(planState.value())
}
