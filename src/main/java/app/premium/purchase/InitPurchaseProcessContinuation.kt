/*
 * Suspending wrapper that passes the selected package to the activity's initPurchase.
 */
package app.premium.purchase

import com.revenuecat.purchases.Package
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.PremiumPurchaseProcessActivity

//region Billing Code

// run the activity's purchase flow for the selected package
suspend fun processPurchase(activity: PremiumPurchaseProcessActivity, purchasePackage: Package) {
    activity.initPurchase(purchasePackage)
}
