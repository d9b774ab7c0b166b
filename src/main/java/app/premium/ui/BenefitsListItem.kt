/*
 * Builds a lazy-list item that reads the benefits state while composing and passes its loaded
 * value, or null when there is none, to PremiumBenefitsSection.
 */
package app.premium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel

internal fun BenefitsListItem(
    benefitsState: State<Async<ArrayList<PremiumBenefitsDataModel>>>,
): @Composable LazyItemScope.() -> Unit = {
    PremiumBenefitsSection(benefitsState.value())
}
