/*
 * One benefit entry: a drawable icon with a title and message. Every field has a default.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import io.dalberia.dtoxDigitalDetoxApp.R

@Keep
data class PremiumBenefitsDataModel(
    @DrawableRes val icon: Int = R.drawable.landing_nav_item_home,
    val title : String = "",
    val message : String = ""
)
