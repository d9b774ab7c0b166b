// Stand-in for RevenueCat's store models (billing: not rebuilt here): a product with its price and
// subscription periods, and the transaction of a completed purchase.
package com.revenuecat.purchases.models

class StoreProduct(
    val id: String,
    val title: String,
    val price: Price,
    val period: Period?,
    val defaultOption: SubscriptionOption?,
)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class Period(val iso8601: String)

class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val billingPeriod: Period?, val freePhase: PricingPhase?)

class StoreTransaction(
    val orderId: String?,
    val productIds: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
)
