/*
 * Builds the Compose intro purchase page and the pieces it shows. IntroPurchaseScreen collects two
 * Async fields from its page view model and stacks a background, a dim layer, a lazy list, a
 * purchase button and a loading overlay. The list items come from IntroPurchasePageContent. The
 * button, back press and purchase result are handed to action objects together with the fromHome
 * flag. PremiumBenefitsSection, PremiumPlanCard and BenefitRow render the benefit and plan data
 * models.
 */
package app.premium.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import app.detox.ui.GradientButton
import app.detox.ui.LoadingOverlay
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.introPurchasePage.IntroPurchasePageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel
import java.util.ArrayList
import app.premium.intro.IntroPurchasePageState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

@Composable
internal fun PremiumBenefitsSection(benefitsList: ArrayList<PremiumBenefitsDataModel>?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        backgroundColor = colorResource(id = R.color.overlay_dark_60),
        elevation = 1.dp
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        )
        {


            // The text fills the card width, so TextAlign.Center centres the heading across the
            // whole card.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    ,
                text = stringResource(id = R.string.start_free_trial),
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),

                color = Color.White
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))

            // A null list renders only the heading and spacer. An empty list renders the same.
            if (benefitsList != null) {
                for (item in benefitsList) {
                    BenefitRow(item)
                }
            }

        }
    }

}


/**
 * fromHome is passed unchanged to the close icon, back handling, purchase result handling and the
 * upgrade action, so one flag controls where every exit from this page goes.
 */
@Composable
fun IntroPurchaseScreen(
    fromHome: Boolean
) {
    // Subscribed users never see the intro purchase screen
    if (DToxSharedPrefs.PREMIUM_SUB_STATUS) return

    // Used only by LoadingOverlay; the Activity cast below reads the same local.
    val context = LocalContext.current
    // The composition must be hosted directly by an Activity context, because the cast throws
    // otherwise. The Activity is passed on to UpgradeAction.
    val activity = LocalContext.current as Activity

    // This is scoped to the host Activity, so it is shared with other screens. The page's own view
    // model on the next line is scoped to this destination.
    val mainActivityPageViewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    val viewModel: IntroPurchasePageViewModel = mavericksViewModel()

    // Each call selects one field of the page state, so the returned State updates whenever that
    // field changes.
    val benefitAsyncValue = viewModel.collectAsState(IntroPurchasePageState::benefitsList)
    val selectedPlanData = viewModel.collectAsState(IntroPurchasePageState::selectedPlanData)

    // The overlay shows while either request is Loading. Uninitialized, Success and Fail states
    // all leave it hidden.
    val isLoading = benefitAsyncValue.value is Loading || selectedPlanData.value is Loading



    // Always enabled, so every system back press goes to BackNavigationAction instead of the
    // default back behaviour.
    BackHandler(enabled = true) {
        // A new BackNavigationAction is built on every back press and invoked immediately, so it
        // always uses the current fromHome and view model.
        BackNavigationAction(fromHome, mainActivityPageViewModel)()
    }

    // The result of the launched purchase flow is handled with the same fromHome flag that was
    // used to open the screen.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        PurchaseResultHandler(fromHome)(result)
    }

    // Children stack in declaration order: background image, dim layer, scrolling content, button,
    // and the loading overlay last so it covers everything.
    Box(
        modifier = Modifier
            .background(
                color = Color.White
            )
            .fillMaxSize()
    ) {

        // Crop scales the image to cover the whole box and trims whatever overflows the edges.
        Image(
            painter = painterResource(id = R.drawable.try_for_free_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.overlay_dark_60))
        )

        // Padding is horizontal only, so list content can scroll to the top and bottom edges
        // underneath the button.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // IntroPurchasePageContent returns an extension lambda; applying it to this
            // LazyListScope adds the page's items in their fixed order.
            IntroPurchasePageContent(
                fromHome,
                mainActivityPageViewModel,
                benefitAsyncValue,
                selectedPlanData
            )(this)
        }

        // Declared after the list, so the button stays drawn above scrolled content at the bottom
        // edge.
        GradientButton(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 0.dp, vertical = 24.dp)
                .clickable {
                    // The State object is passed rather than its value, so the plan is read when
                    // the click happens, not at composition.
                    UpgradeAction(
                        fromHome = fromHome,
                        purchaseLauncher = launcher,
                        activity = activity,
                        planState = selectedPlanData
                    )()
                },
            stringResource(id = R.string.try_it_free),
            24.sp
        )

        LoadingOverlay(
            context = context,
            isVisible = isLoading,
            overlayColor = colorResource(id = R.color.overlay_dark_40)
        )
    }
}

/**
 * Stacks the discount tag at the top right, then the plan name line, then the billing and price
 * line.
 */
@Composable
fun PremiumPlanCard(
    premiumPlanDataModel: PremiumPlanDataModel?
) {

    // A null plan renders nothing, so the card appears only once plan data exists.
    if (premiumPlanDataModel == null) return

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        backgroundColor = colorResource(id = R.color.overlay_dark_60),
        elevation = 1.dp

    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {

            // The template turns a null discount tag into the text null rather than hiding the
            // tag.
            GradientButton(
                Modifier.align(Alignment.End),
                "${premiumPlanDataModel.discountPercentageTag}",
                12.sp,
                12f,
                0f
            )

            // A null or empty trial tag shows only the plan name. For example, plan name Yearly
            // with trial tag 7 days gives Yearly - 7 days.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                    ,
                text = if (premiumPlanDataModel.freeTrialDurationTag.isNullOrEmpty()) {
                    "${premiumPlanDataModel.planNameTag}"
                } else "${premiumPlanDataModel.planNameTag} - ${premiumPlanDataModel.freeTrialDurationTag}",
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                ),
                color = Color.White
            )

            // The billing tag and price are joined with one space; for example, Billed yearly and
            // $9.99 give Billed yearly $9.99.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    ,
                text = "${premiumPlanDataModel.planBilledTag} ${premiumPlanDataModel.planPriceTag}",
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                ),
                color = Color.White
            )

        }
    }

}

/**
 * Lays out a 30.dp icon, a 16.dp gap and the benefit text in one row, with 8.dp of vertical
 * padding around each row.
 */
@Composable
internal fun BenefitRow(benefit: PremiumBenefitsDataModel) {
    Box(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
    ) {
        Row {

            Image(
                painter = painterResource(id = benefit.icon),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )

            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = AnnotatedString.fromHtml("<b>" + benefit.title + " : </b> " + benefit.message),
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                ),
                color = Color.White
            )


        }
    }

}
