/*
 * One process-wide slot for the package, null until a page sets it.
 */
package purchase

import com.revenuecat.purchases.Package

/** The package the premium pages picked, handed to PremiumPurchaseProcessActivity, which buys it. */
object PurchaseData {
    var selectedPackage: Package? = null
}
