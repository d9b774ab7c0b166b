/*
 * Turns a purchase outcome into the activity's result. A non-null transaction counts as success:
 * plan details from the transaction and the package's product are saved as JSON in shared prefs,
 * the premium flag is set and RESULT_OK is returned. A null transaction gives RESULT_CANCELED. In
 * both cases run finishes the activity.
 */
package app.premium.purchase

import android.app.Activity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreTransaction
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.PremiumPurchaseProcessActivity
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.ActivePremiumPlanDataModel
import app.config.AppConfig
import logging.AppLogger

//region Billing Code


// store the purchased plan and finish the activity with the purchase result
class PurchaseResultContinuation(
    private val transaction: StoreTransaction?,
    private val purchasePackage: Package,
    private val activity: PremiumPurchaseProcessActivity
) {

    fun run() {
        val hostActivity: Activity = activity
        val result = transaction
        var purchasedTransaction = result
        if (purchasedTransaction != null) {
            val orderId = purchasedTransaction.orderId
            // Only the first product ID is kept, and an empty list gives an empty string.
            val productIds = purchasedTransaction.productIds.firstOrNull() ?: ""
            val purchaseToken = purchasedTransaction.purchaseToken
            // The type name is lowercased and its underscores removed, so TWO_MONTH becomes
            // "twomonth".
            val subsPackage = purchasePackage.packageType.name.lowercase().replace("_","")
            val formatted = purchasePackage.product.price.formatted
            val amountMicros = purchasePackage.product.price.amountMicros
            val currencyCode = purchasePackage.product.price.currencyCode
            // Both periods are ISO 8601 strings such as P1M. Each is empty when the product has no
            // default option, or no free phase for the trial.
            val subPeriod = purchasePackage.product.defaultOption?.billingPeriod?.iso8601 ?: ""
            val freeTrialPeriod = purchasePackage.product.defaultOption?.freePhase?.billingPeriod?.iso8601 ?: ""

            val activePlanModel = ActivePremiumPlanDataModel(orderId, productIds, subsPackage, formatted, amountMicros, currencyCode, subPeriod, freeTrialPeriod, purchaseToken)
            AppLogger.log("activePremium==>>1")


            DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA = AppConfig.toJson(activePlanModel)
            DToxSharedPrefs.PREMIUM_SUB_STATUS = true
            hostActivity.setResult(Activity.RESULT_OK)
        } else {
            hostActivity.setResult(Activity.RESULT_CANCELED)
        }
        hostActivity.finish()

    }
}
