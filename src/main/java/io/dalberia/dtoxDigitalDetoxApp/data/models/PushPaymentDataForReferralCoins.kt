/*
 * Carries a user id and purchase token; payment method and SKU fall back to defaults.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class PushPaymentDataForReferralCoins(
    val uid: String,
    val paymentMethod : String = "google",
    val purchaseToken : String,
    val skuId: String = "1000_coins"
)
