/*
 * Delegates to the view model's premium page repository to fetch the premium benefits.
 */
package app.premium.intro

import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.introPurchasePage.IntroPurchasePageViewModel

suspend fun IntroPurchasePageViewModel.getPremiumBenefits() = premiumPageRepository.fetchPremiumBenefits()
