/*
 * Composable function object that draws one BenefitRow for the benefits model it was created with.
 */
package app.premium.ui

import androidx.compose.runtime.Composable
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel

private class PremiumBenefitsLambda(
    private val model: PremiumBenefitsDataModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BenefitRow(model)
    }
}
