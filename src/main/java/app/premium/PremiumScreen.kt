/*
 * Renders the premium purchase page as a scrolling list, a buy button pinned to the bottom and a
 * loading overlay above both. State comes from two Mavericks view models. The activity-scoped
 * MainActivityPageViewModel supplies navigation and the floating layout flag, and the
 * screen-scoped PremiumPageViewModel supplies benefits, plans, the selected plan and the active
 * plan. Tapping a PremiumPlanCard calls selectPlan, which changes the highlighted card and the
 * button label. Buying stores the selected packages in PurchaseData and starts
 * PremiumPurchaseProcessActivity, and its return reloads the active plan, which can switch the
 * button to an active-plan label.
 */
package app.premium

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import com.revenuecat.purchases.PackageType
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.PremiumPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel
import app.detox.ui.ActionButton
import app.detox.ui.HtmlText
import app.detox.ui.ShrinkingText
import app.detox.ui.LoadingOverlay
import app.nav.Destination
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.PremiumPurchaseProcessActivity
import purchase.PurchaseData
import app.res2.StringIds
import app.res2.ColorIds

@Composable
fun PremiumPageScreen() {
  // The cast needs the composition's context to be an Activity itself; any other Context, such as
  // a wrapper, makes it throw.
  val activity = LocalContext.current as Activity
  // Scoped to the host activity, so the bottom-nav change made on back reaches whatever else
  // shares this instance; the premium view model below is scoped to this screen's own owner
  // instead.
  val mainViewModel: MainActivityPageViewModel = mavericksActivityViewModel()
  val premiumPageViewModel: PremiumPageViewModel = mavericksViewModel()

  val isFloating = mainViewModel.collectAsState { it.isNeedToShowFloatingPremium }
  val benefitsState = premiumPageViewModel.collectAsState { it.benefitsState }
  val plansState = premiumPageViewModel.collectAsState { it.plansState }
  val selectedPlan = premiumPageViewModel.collectAsState { it.selectedPlan }
  // An Async value, read at the button through invoke(), which gives null while no plan value is
  // available.
  val activePlan = premiumPageViewModel.collectAsState { it.activePremiumPlanResponse }

  // Always enabled, so system back never does its default pop here and only clears the bottom-nav
  // selection.
  BackHandler(enabled = true) {
    mainViewModel.setBottomNavIdentifier(Destination.NONE)
  }

  // The overlay stays up while either request is loading, e.g. plans done but benefits still
  // Loading keeps it shown.
  val showLoading = plansState.value is Loading || benefitsState.value is Loading

  // After the purchase screen returns, the bought plan (if any) is read again.
  val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    // The result code and data are ignored, so a cancelled purchase also triggers the reload.
    premiumPageViewModel.loadActivePremiumPlan()
  }

  Box(modifier = Modifier.fillMaxSize()) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
                ),
    ) {
      // The states are passed as State holders rather than read values.
      premiumPageContent(isFloating, mainViewModel, activity, plansState, premiumPageViewModel, selectedPlan, benefitsState)
    }
    // The buy button sits at the bottom; it is lifted when isFloating is set.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = if (isFloating.value) 16.dp else 0.dp,
                ),
        contentAlignment = Alignment.BottomCenter) {
      // With an active plan the label names it, otherwise it is the buy text plus the selected
      // plan's name, e.g. a selected plan tagged "Annual" gives buy text, a space, then "Annual",
      // and no selection leaves the buy text with a trailing space.
      ActionButton(
          text = activePlan.value()?.let { stringResource(activePlanTag(it.packageType)) }
              ?: (stringResource(StringIds.buy) + " " + selectedPlan.value?.planNameTag.orEmpty()),
          onClick = {
            if (selectedPlan.value != null) {
              // The Intent below carries no extras; the chosen packages travel through this
              // assignment, so it must run before launch. A tap with no selected plan does
              // nothing.
              PurchaseData.selectedPackage = selectedPlan.value?.packages
              launcher.launch(Intent(activity, PremiumPurchaseProcessActivity::class.java))
            }
          }
      )
    }
    // Drawn last in the Box, so it covers both the list and the button.
    LoadingOverlay(LocalContext.current, showLoading)
  }
}

/** The text for the plan a completed purchase stored, by its package type. */
private fun activePlanTag(packageType: String?) = when (packageType) {
  "monthly" -> StringIds.monthly_premium_active
  "annual" -> StringIds.annual_premium_active
  else -> StringIds.lifeime_premium_active
}

/**
 * selectedPlan is the currently selected plan and may be null; premiumPlanDataModel is the plan this card
 * shows. Cards match only by packageType, so two plans with the same package type highlight
 * together. With no selection, a plan whose packages is null also counts as selected, since null
 * == null.
 */
@Composable
fun PremiumPlanCard(
    premiumPageViewModel: PremiumPageViewModel, selectedPlan: PremiumPlanDataModel?, premiumPlanDataModel: PremiumPlanDataModel) {

    // first: card background, second: content color; the selected plan is highlighted
    val backgroundTextColor =
      if (premiumPlanDataModel.packages?.packageType ==
          selectedPlan?.packages?.packageType) {
        (AppColors.themeTone08 to Color.White)
      } else {
        (Color.White to AppColors.themeTone01)
      }

    // The border always uses themeTone05, whether or not the card is selected; only the fill and
    // content color change.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 4.dp,
                )
            .clickable {
              // Any exception from selectPlan is caught and dropped, so such a tap leaves the
              // selection unchanged with no error shown.
              runCatching {
                premiumPageViewModel.selectPlan(PremiumPlanSelected(premiumPlanDataModel))
              }
            },
        shape = RoundedCornerShape(10),
        color = backgroundTextColor.first,
        border = BorderStroke(3.dp, AppColors.themeTone05),
        elevation = 4.dp) {
      Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
          // The name badge rounds only its top-start and bottom-end corners, so it sits flush in
          // the card's top-left corner.
          Column(
              modifier = Modifier
                  .background(AppColors.themeTone05, RoundedCornerShape(10.dp, 0.dp, 10.dp, 0.dp))
                  .padding(
                      horizontal = 26.dp,
                      vertical = 4.dp,
                      )) {
            Text(
                text = premiumPlanDataModel.planNameTag ?: "",
                style = MaterialTheme.typography.h5.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                ),
            )
          }

          // The empty branch draws nothing, so the discount pill appears only for a non-null,
          // non-empty tag, and the SpaceBetween row then pushes it to the right edge.
          if (premiumPlanDataModel.discountPercentageTag == null ||
              premiumPlanDataModel.discountPercentageTag?.isEmpty() == true) {
          } else {
            ShrinkingText(
                text = premiumPlanDataModel.discountPercentageTag ?: "",
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                ),
                color = Color.White,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                        )
                    .background(AppColors.themeTone09, RoundedCornerShape(50))
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                        bottom = 2.dp,
                        )
                    .align(Alignment.CenterVertically)
            )
          }
        }

        Spacer(modifier = Modifier.size(16.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
          Spacer(modifier = Modifier.size(16.dp))

          Column(modifier = Modifier.weight(1f)) {
            // Same null-or-empty test as the discount tag; the 3dp spacer after it is added only
            // when the trial line is shown.
            if (premiumPlanDataModel.freeTrialDurationTag == null ||
                premiumPlanDataModel.freeTrialDurationTag?.isEmpty() == true) {
            } else {
              ShrinkingText(
                  text = premiumPlanDataModel.freeTrialDurationTag ?: "",
                  style = MaterialTheme.typography.subtitle2.copy(
                      fontSize = 14.sp,
                      fontWeight = FontWeight.SemiBold,
                      textAlign = TextAlign.Start,
                  ),
                  color = backgroundTextColor.second,
              )
              Spacer(modifier = Modifier.size(3.dp))
            }

            Text(
                text = premiumPlanDataModel.planPriceTag ?: "",
                color = backgroundTextColor.second,
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                ),
            )

            // Height is held between 50dp and 100dp, so cards line up even when the billing text
            // is short or absent.
            ShrinkingText(
                text = premiumPlanDataModel.planBilledTag ?: "",
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                ),
                color = backgroundTextColor.second,
                modifier = Modifier
                    .heightIn(50.dp, 100.dp)
            )

            Spacer(modifier = Modifier.size(16.dp))
          }
        }

        // The cancel note shows only on the highlighted card and never for a lifetime package;
        // with no selection and null packages both sides are null, and null is not LIFETIME, so
        // the note appears.
        if (premiumPlanDataModel.packages?.packageType ==
            selectedPlan?.packages?.packageType &&
            selectedPlan?.packages?.packageType != PackageType.LIFETIME) {
          Row {
            Spacer(modifier = Modifier.size(16.dp))

            // White text suits the selected card's themeTone08 fill, the only case where this row
            // is drawn.
            HtmlText(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 0.dp,
                        )
                    .weight(1f),
                text = premiumPlanDataModel.planNoteForCancel ?: "",
                textColor = ColorIds.white,
                textSize = 10f,
            )

            Spacer(modifier = Modifier.size(16.dp))
          }

          Spacer(modifier = Modifier.size(8.dp))
        }
        // Bottom padding present on every card, so a selected card with the note ends with 16dp in
        // total.
        Spacer(modifier = Modifier.size(8.dp))
      }
    }

}
