/*
 * Runs when the upgrade button is tapped: logs an upgrade event under HomePage or AppSetup, stores
 * the chosen plan's packages in PurchaseData, then launches the purchase activity through the
 * given launcher, whose result goes to the launcher's callback.
 */
package app.premium.ui

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.PremiumPurchaseProcessActivity
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel
import purchase.PurchaseData

internal class UpgradeAction(
    private val fromHome: Boolean,
    private val purchaseLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: Activity,
    private val planState: State<Async<PremiumPlanDataModel>>,
) : () -> Unit {
    override fun invoke() {
        if (fromHome) {
            Analytics.logEvent("HomePage", "IntroPurchasePageHome", "upgrade")
        } else {
            Analytics.logEvent("AppSetup", "IntroPurchasePageHome", "upgrade")
        }
        // Set before the launch; becomes null when the plan has no loaded value, overwriting any
        // earlier selection.
        PurchaseData.selectedPackage = planState.value()?.packages
        purchaseLauncher.launch(
            Intent(activity, PremiumPurchaseProcessActivity::class.java),
        )
    }
}
