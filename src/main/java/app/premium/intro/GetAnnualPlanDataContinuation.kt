package app.premium.intro

import com.revenuecat.purchases.PackageType
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.introPurchasePage.IntroPurchasePageViewModel
import revenuecat.RevenuecatSDKOperation

/**
 * Returns the first annual package in the offering; the load fails when there is none.
 */
suspend fun IntroPurchasePageViewModel.getAnnualPlanData() =
    premiumPageRepository.toPremiumPlans(
        RevenuecatSDKOperation.getOfferingsPackage("premium2024")
    ).first { it.packages?.packageType == PackageType.ANNUAL }
