/*
 * Adds the premium page's rows to a lazy list: a top gap, a header, the plan cards, a "why
 * upgrade" heading, the benefit cards and a closing gap. The header and top gaps depend on
 * isFloating. As a floating overlay the page shows a title bar whose close icon logs and dismisses
 * the overlay. As a full page it shows a large title beside an animation. Plans, benefits and the
 * selected plan are read from their states here while the list is built, and each plan card gets
 * the premium view model and the current selection.
 */
package app.premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.Analytics
import app.res2.ActivityIds
import app.res2.StringIds
import app.theme.AppColors
import app.theme.LocalTypography
import app.mainpage.state.SetFloatingPremiumState
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.PremiumPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel
import android.app.Activity
import app.detox.ui.LottieAnimation
import app.detox.ui.PageTitleBar
import app.detox.ui.PremiumBenefitCard
import app.detox.ui.ShrinkingText

fun LazyListScope.premiumPageContent(
    isFloating: State<Boolean>,
    mainViewModel: MainActivityPageViewModel,
    activity: Activity,
    plansState: State<Async<ArrayList<PremiumPlanDataModel>>>,
    premiumViewModel: PremiumPageViewModel,
    selectedPlan: State<PremiumPlanDataModel?>,
    benefitsState: State<Async<ArrayList<PremiumBenefitsDataModel>>>
) {
    item {
        // Gives the overlay 16dp of top space and the full page none.
        Spacer(modifier = Modifier.fillMaxHeight().height(if (isFloating.value) 16.dp else 0.dp))
    }

    // These branches decide which items exist, so a change to isFloating rebuilds the list
    // structure.
    if (!isFloating.value) {
        // Only the full page gets this 2dp gap before its header.
        item(content = spacerItemSmall)
    }

    item {
        if (isFloating.value == true) {
            // This close action logs "cancel_button" rather than the "cancel_navigation" logged by
            // cancelNavigationAction, then clears the floating state the same way.
            PageTitleBar(
                iconRes = ActivityIds.ic_close,
                pageTitle = stringResource(id = StringIds.upgrade),
                lottieFileName = "premium_page_diamond.json",
                isClose = {
                    Analytics.logEvent("PremiumPurchase",
                        "PremiumPageHome", "cancel_button")
                    mainViewModel.onAction(SetFloatingPremiumState(false))
                }
            )
        } else {
            // The full-page header puts the title column and the 70dp animation side by side,
            // centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // The 14dp spacer pushes the title down inside the row.
                    Spacer(modifier = Modifier.size(14.dp))
                    ShrinkingText(
                        text = stringResource(id = StringIds.upgrade),
                        color = AppColors.themeTone01,
                        style = LocalTypography.current.headlineMedium.copy(
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    )
                }
                LottieAnimation(
                    context = activity,
                    assetsJson = "premium_page_diamond.json",
                    modifier = Modifier.size(70.dp),
                )
            }
        }
    }

    item(content = spacerItemMedium)

    // Invoking the Async gives the plan list or null. On null no plan rows are added, so no plans
    // show until the list is available.
    plansState.value()?.let { plansList ->
        items(plansList.size) { index ->
            val plan = plansList[index]
            // selectedPlan.value is read inside each row, so every card gets the current selection
            // alongside its own plan.
            PremiumPlanCard(premiumViewModel, selectedPlan.value, plan)
        }
    }

    item(content = spacerItemMediumAlt)

    item(content = whyUpgradeItem)

    item(content = spacerItem16)

    // Null is handled as for the plans: no benefit rows appear until the list is available.
    benefitsState.value()?.let{benefitList->
        items(benefitList.size){index->
            PremiumBenefitCard(benefitList[index])
        }
    }
    // The 100dp at the end leaves room below the last benefit card.
    item(content = spacerItem100)
}
