// Stand-in for RevenueCat's Purchases (billing: not rebuilt here). It answers unpaid: nothing is
// ever bought through it unless a test's own call says so.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build(): PurchasesConfiguration = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    val attributes = mutableMapOf<String, String?>()

    fun collectDeviceIdentifiers() {}

    fun setAttributes(attributes: Map<String, String?>) {
        this.attributes.putAll(attributes)
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases is not configured: call Purchases.configure first")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}
