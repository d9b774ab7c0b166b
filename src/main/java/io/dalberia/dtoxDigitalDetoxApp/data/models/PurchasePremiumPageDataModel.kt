/*
 * Carries the display text for one plan on a premium purchase page, with its PlanTimeType and
 * RevenueCat Package; every field defaults to null, and only packages can be reassigned.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import premium.PlanTimeType
import androidx.annotation.Keep
import com.revenuecat.purchases.Package

@Keep
data class PurchasePremiumPageDataModel (
    val planTimeType: PlanTimeType? = null,
    val planNameTag: String? = null,
    val planPriceTag: String? = null,
    val discountPercentageTag: String? = null,
    val totalAmountForSubscriptionTag: String? = null,
    val freeTrialDurationTag: String? = null,
    val planBilledTag: String? = null,
    val planNoteForCancel: String? = null,
    var packages: Package? = null
)
