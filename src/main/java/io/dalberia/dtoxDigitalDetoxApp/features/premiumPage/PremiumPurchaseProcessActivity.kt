/*
 * Runs a RevenueCat purchase of the package held in PurchaseData.selectedPackage. onCreate starts
 * the purchase on the IO dispatcher inside lifecycleScope. The companion's processPurchase logs in
 * with the current uid and upgrades the package. Back on the main thread, it sets RESULT_OK only
 * for a non-null result, and it finishes the activity in every case. initPurchase instead hands
 * its result to PurchaseResultContinuation on the main thread.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.premium.purchase.PurchaseResultContinuation
import app.premium.purchase.processPurchase
import com.revenuecat.purchases.Package
import databinding.ActivityPremiumPurchaseProcessFlotingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase.PurchaseData
import revenuecat.RevenuecatSDKOperation

class PremiumPurchaseProcessActivity : AppCompatActivity() {

    companion object  {
        suspend fun processPurchase(
            activity: PremiumPurchaseProcessActivity,
            packageToPurchase: Package,
        ) {

            val purchasedProduct = RevenuecatSDKOperation.loginAndUpgradePackage(
                AuthManager.getCurrentUser()?.uid?:"",
                activity = activity,
                packageToPurchase = packageToPurchase
            )

            // The purchase runs on the IO dispatcher, so the result and finish are moved to the
            // main thread.
            withContext(Dispatchers.Main) {
                if (purchasedProduct != null) {
                    activity.setResult(Activity.RESULT_OK)
                }
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val binding = ActivityPremiumPurchaseProcessFlotingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The return inside kotlin.run leaves onCreate, so no purchase starts without a selected
        // package.
        val packageToPurchase = PurchaseData.selectedPackage ?: kotlin.run {
            finish()
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            processPurchase(
                activity = this@PremiumPurchaseProcessActivity,
               purchasePackage = packageToPurchase
            )
        }


    }

    /** Buys the package for the signed-in user; only a completed purchase turns premium on. */
    suspend fun initPurchase(purchasePackage: Package) {
        // An empty uid is passed when no user is signed in.
        val transaction = RevenuecatSDKOperation.loginAndUpgradePackage(
            AuthManager.getCurrentUser()?.uid ?: "", this, purchasePackage
        )
        withContext(Dispatchers.Main) {
            PurchaseResultContinuation(transaction, purchasePackage, this@PremiumPurchaseProcessActivity).run()
        }
    }
}
