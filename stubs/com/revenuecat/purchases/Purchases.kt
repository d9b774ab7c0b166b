// Stand-in for RevenueCat's Purchases (billing: not rebuilt here). It answers unpaid: nothing is
// ever bought through it unless a test's own call says so (Purchases.payNextPurchase()). Its
// offerings come from offerings.json beside this file.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction
import java.util.UUID

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build(): PurchasesConfiguration = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    val attributes = mutableMapOf<String, String?>()

    /**
     * Collects nothing, unlike RevenueCat, which sets device identifiers as subscriber attributes.
     */
    fun collectDeviceIdentifiers() {}

    fun setAttributes(attributes: Map<String, String?>) {
        this.attributes.putAll(attributes)
    }

    /** Anonymous until logIn names the app user. */
    var appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
        private set

    private val purchasedProductIds = mutableMapOf<String, MutableSet<String>>()

    private fun customerInfo() = CustomerInfo(appUserID, purchasedProductIds[appUserID].orEmpty().toSet())

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        if (newAppUserID.isBlank()) {
            callback.onError(PurchasesError(PurchasesErrorCode.InvalidAppUserIdError))
            return
        }
        // "created" means new to this instance's in-memory map, which a new configure empties,
        // unlike RevenueCat, whose backend decides.
        val created = newAppUserID !in purchasedProductIds
        purchasedProductIds.getOrPut(newAppUserID) { mutableSetOf() }
        appUserID = newAppUserID
        callback.onReceived(customerInfo(), created)
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        // Answers at once on the calling thread, unlike RevenueCat, which fetches offerings from
        // its servers.
        callback.onReceived(offerings)
    }

    /** There is no store here: a purchase completes only when a test has called payNextPurchase(). */
    fun purchasePackage(activity: Activity, packageToPurchase: Package, callback: PurchaseCallback) {
        if (!nextPurchasePays) {
            callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store on this device"), false)
            return
        }
        nextPurchasePays = false
        val product = packageToPurchase.product
        purchasedProductIds.getOrPut(appUserID) { mutableSetOf() } += product.id
        val transaction = StoreTransaction(
            "GPA." + UUID.randomUUID(), listOf(product.id), System.currentTimeMillis(), UUID.randomUUID().toString()
        )
        callback.onCompleted(transaction, customerInfo())
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases is not configured: call Purchases.configure first")

        private var nextPurchasePays = false

        private val offerings: Offerings by lazy {
            Purchases::class.java.getResourceAsStream("offerings.json")!!.reader().use { Offerings.fromJson(it) }
        }

        /** A test's own call: the next purchase is paid for and completes. */
        @JvmStatic
        fun payNextPurchase() {
            nextPurchasePays = true
        }

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}
