/*
 * Holds one premium plan's display tags, all nullable, and a RevenueCat Package. The Package is
 * the one mutable field and can be assigned after construction.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data

import androidx.annotation.Keep
import com.revenuecat.purchases.Package

@Keep
data class PremiumPlanDataModel(
    val planNameTag: String? =null,
    val planPriceTag: String? =null,
    val discountPercentageTag: String? =null,
    val freeTrialDurationTag: String? =null,
    val planBilledTag: String? =null,
    val planNoteForCancel: String? =null,
    var packages: Package? =null
)
