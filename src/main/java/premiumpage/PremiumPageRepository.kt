/*
 * Turns RevenueCat packages into plan cards and reads the bought plan back as JSON from shared
 * preferences. Plan data flows from getOfferingsPackage into toPremiumPlans, which keeps the
 * packages' order and drops every package type other than monthly, annual and lifetime. All
 * display text is read from the application context's resources. The benefit list is fixed and
 * built anew on each call.
 */
package premiumpage

import app.res2.StringIds
import com.google.gson.Gson
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.ActivePremiumPlanDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel
import revenuecat.RevenuecatSDKOperation

/** The premium pages' data: the plans of the "premium2024" offering, premium's benefits and the plan bought. */
class PremiumPageRepository {

    private fun text(id: Int) = DToxApplication.AppContextProvider.getAppContext().getString(id)

    /**
     * Suspends until RevenueCat answers. If fetching the offerings fails, this call throws the
     * IllegalStateException from getOfferingsPackage.
     */
    suspend fun getPremiumPlanList() = toPremiumPlans(RevenuecatSDKOperation.getOfferingsPackage("premium2024"))

    /** One plan card for each monthly, annual and lifetime package; the annual one tells what it saves on twelve months. */
    fun toPremiumPlans(packages: List<Package>): ArrayList<PremiumPlanDataModel> {
        // The monthly price in micros is the base for the annual saving. With no monthly package
        // it is null, and no card shows a saving.
        val monthlyMicros = packages.firstOrNull { it.packageType == PackageType.MONTHLY }?.product?.price?.amountMicros
        // mapNotNullTo keeps the offering's package order and leaves out every type for which the
        // when below returns null.
        return packages.mapNotNullTo(ArrayList()) { plan ->
            val price = plan.product.price
            // Only a free phase of exactly one week (written P1W or P7D) or three days gets a
            // trial line. Any other period, or no free phase, gives null.
            val freeTrial = when (plan.product.defaultOption?.freePhase?.billingPeriod?.iso8601) {
                "P1W", "P7D" -> text(StringIds.seven_days_of_free_access_premiumpage_new)
                "P3D" -> text(StringIds.three_days_of_free_access_premiumpage_new)
                else -> null
            }
            when (plan.packageType) {
                PackageType.MONTHLY -> PremiumPlanDataModel(text(StringIds.monthly_tag), price.formatted, null, freeTrial,
                    text(StringIds.billed_monthly), text(StringIds.purchase_plan_note_for_Cancel_monthly_1), plan)
                // The saving is 100 minus the annual price as a percentage of twelve monthly
                // payments, computed with Long division. Example: monthly 4_990_000 micros and
                // annual 29_990_000 give 2_999_000_000 / 59_880_000 = 50 (50.08 truncated), so the
                // card shows the save text and 50%. Because the share is truncated, a fractional
                // saving is rounded up.
                PackageType.ANNUAL -> PremiumPlanDataModel(text(StringIds.annual_tag), price.formatted,
                    monthlyMicros?.let { text(StringIds.save) + " " + (100 - price.amountMicros * 100 / (it * 12)) + "%" }, freeTrial,
                    text(StringIds.billed_yearly), text(StringIds.purchase_plan_note_for_Cancel_annual_1), plan)
                // A lifetime card never shows a trial or a cancel note, whatever options the
                // product has.
                PackageType.LIFETIME -> PremiumPlanDataModel(text(StringIds.lifetime_tag), price.formatted, null, null,
                    text(StringIds.lifetime_plan), null, plan)
                else -> null
            }
        }
    }

    fun fetchPremiumBenefits() = arrayListOf(
        benefit(StringIds.dtox_premium_feature_one_title, StringIds.dtox_premium_feature_one_title_desc),
        benefit(StringIds.dtox_premium_feature_two_title, StringIds.dtox_premium_feature_two_title_desc),
        benefit(StringIds.dtox_premium_feature_three_title, StringIds.dtox_premium_feature_three_title_desc),
        benefit(StringIds.dtox_premium_feature_four_title, StringIds.dtox_premium_feature_four_title_desc),
        benefit(StringIds.dtox_premium_feature_five_title, StringIds.dtox_premium_feature_five_message),
    )

    private fun benefit(title: Int, message: Int) = PremiumBenefitsDataModel(R.drawable.ic_feature_premium, text(title), text(message))

    /** The plan a completed purchase stored; none before that. */
    fun getActivePremiumPlan(): ActivePremiumPlanDataModel? = DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA
        .takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, ActivePremiumPlanDataModel::class.java) }
}
