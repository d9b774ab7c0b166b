/*
 * Wraps RevenueCat's callback calls in suspend functions with suspendCoroutine, so each caller
 * waits for exactly one answer. A failure to fetch offerings is thrown to the caller. A failed
 * login or purchase is logged, returned as null and shown to the user as one toast. Each callback
 * must resume its continuation once, because a second resume throws.
 */
package revenuecat

import android.app.Activity
import app.res2.StringIds
import app.toast.Toaster
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** The billing calls the premium pages make, over RevenueCat's callbacks. */
object RevenuecatSDKOperation {

    /** The packages of the offering with this identifier; none when the offering is missing. */
    suspend fun getOfferingsPackage(offeringId: String): List<Package> = suspendCoroutine { continuation ->
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                // A missing offering and an offering with no packages both give an empty list.
                continuation.resume(offerings[offeringId]?.availablePackages.orEmpty())
            }

            override fun onError(error: PurchasesError) {
                // Only the error's message is kept: the caller gets an IllegalStateException, not
                // the PurchasesError.
                continuation.resumeWithException(IllegalStateException(error.message))
            }
        })
    }

    /**
     * Logs the user in under their uid, then buys the package. The transaction of the completed
     * purchase, or null when the login or the purchase fails or is cancelled; the user is told so.
     */
    suspend fun loginAndUpgradePackage(uid: String, activity: Activity, packageToPurchase: Package): StoreTransaction? {
        // The login must finish before purchasePackage runs, so the purchase is made for the user
        // logged in under uid.
        val loggedIn = suspendCoroutine { continuation ->
            Purchases.sharedInstance.logIn(uid, object : LogInCallback {
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = continuation.resume(true)

                override fun onError(error: PurchasesError) {
                    AppLogger.log("logInError==>>$error")
                    continuation.resume(false)
                }
            })
        }
        // If the login failed, the purchase is skipped and the result goes straight to null.
        val transaction = if (!loggedIn) null else suspendCoroutine<StoreTransaction?> { continuation ->
            Purchases.sharedInstance.purchasePackage(activity, packageToPurchase, object : PurchaseCallback {
                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) =
                    continuation.resume(storeTransaction)

                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    AppLogger.log("purchaseError==>>$error userCancelled=$userCancelled")
                    // A cancelled purchase is handled like a failure: it returns null and the
                    // toast below is shown.
                    continuation.resume(null)
                }
            })
        }
        if (transaction == null) {
            // The toast runs on the main dispatcher whichever dispatcher resumed this coroutine,
            // and it shows once for either kind of failure.
            withContext(Dispatchers.Main) { Toaster.show(StringIds.something_went_wrong) }
        }
        return transaction
    }
}
