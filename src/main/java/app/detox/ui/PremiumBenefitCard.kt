/*
 * Renders one premium benefit as an icon beside a two-line text block, taking the icon resource,
 * title and message from a PremiumBenefitsDataModel. The title is semibold and the message medium,
 * both at 16sp in themeTone01, so font weight alone tells them apart.
 */
package app.detox.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumBenefitsDataModel

@SuppressLint("UnrememberedMutableState")
@Composable
fun PremiumBenefitCard(
    premiumBenefitsDataModel: PremiumBenefitsDataModel,


    ) {

    val typography = MaterialTheme.typography

    // Only vertical padding applies, 8dp above and 8dp below, so two of these cards placed one
    // after another sit 16dp apart.
    Box(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart,

        ) {

        Row {
            // The icon is drawn at a fixed 30dp square, whatever the resource's own dimensions.
            Image(
                painter = painterResource(premiumBenefitsDataModel.icon),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )

            // Inside a Row this 20dp square spacer acts as the horizontal gap between the icon and
            // the text.
            Spacer(modifier = Modifier.size(20.dp))

            Column(
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            ) {
                // The title takes its colour from the color argument, while the message takes its
                // colour from its style; both resolve to themeTone01.
                Text(
                    text = premiumBenefitsDataModel.title,
                    color = AppColors.themeTone01,
                    style = typography.headlineMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    ),

                    )
                // The message follows directly below the title with no space between them, because
                // every padding value on this text and its column is zero.
                Text(
                    text = premiumBenefitsDataModel.message,
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    style = typography.headlineMedium.copy(
                        color = AppColors.themeTone01,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    ),
                )


            }


        }


    }
}
