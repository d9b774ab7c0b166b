/*
 * Draws one settings row from a SettingsPageDataModel: icon, title with optional message, optional
 * premium badge, then optional arrow and optional switch, with a divider below. The model's flags
 * decide which parts appear, so the same composable serves plain, navigating and toggling rows. A
 * tap on the row goes to onFirstAction. The switch gets onSecondAction through OnToggleWrapper.
 */
package app.detox.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel
import res.R
import app.theme.AppColors

/**
 * Settings row. Tapping the row calls onFirstAction, and the switch, when shown, calls
 * onSecondAction. A divider is drawn under each row.
 */
@Composable
fun SettingsItem(
  settingsPageDataModel: SettingsPageDataModel,
  onFirstAction: () -> Unit,
  onSecondAction: (() -> Unit)?,
) {
    // Stacks the row and its divider, and fills the width so the divider spans the whole item.
    Column(
      modifier = Modifier
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Center
    ) {
      // clickable comes before padding, so the 16dp vertical padding is part of the tap area.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .clickable { onFirstAction() }
          .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {

        // The icon is a 42dp square from the model's drawable id. Fit keeps its aspect ratio
        // inside the square, and a null contentDescription leaves it out of accessibility reading.
        Image(
          modifier = Modifier
            .size(42.dp),
          painter = painterResource(id = settingsPageDataModel.icon),
          contentDescription = null,
          contentScale = ContentScale.Fit
        )

        // A 16dp gap between icon and text.
        Spacer(modifier = Modifier.size(16.dp))

        // weight(1f) takes the leftover width, which keeps the arrow and switch at the end of the
        // row.
        Row(
          modifier = Modifier
            .weight(1f),
          verticalAlignment = Alignment.CenterVertically
        ) {

          // Title above message, both start-aligned in the same colour.
          Column {

            // The title is 18sp bold against the message's 16sp semi-bold, giving two visual
            // levels.
            Text(
              text = settingsPageDataModel.title,
              color = AppColors.settingsItemText,
              style = MaterialTheme.typography.h5.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
              )
            )

            // The message line is left out when it is empty, so title-only rows stay one line
            // tall.
            if(settingsPageDataModel.message.isNotEmpty())
              Text(
                text = settingsPageDataModel.message,
                color = AppColors.settingsItemText,
                style = MaterialTheme.typography.h5.copy(
                  fontSize = 16.sp,
                  fontWeight = FontWeight.SemiBold,
                  textAlign = TextAlign.Start
                )
              )

          }

          // The premium badge shows only for premium items while the stored subscription status is
          // false.
          if(settingsPageDataModel.isPremium && !DToxSharedPrefs.PREMIUM_SUB_STATUS) {
            // The 8dp gap separates the badge from the text column. The badge sits inside the
            // weighted row, right after the text rather than at the row's end.
            Spacer(modifier = Modifier.size(8.dp))
            Image(
              modifier = Modifier
                .size(24.dp),
              painter = painterResource(id = R.drawable.ic_feature_premium),
              contentDescription = null,
              contentScale = ContentScale.Fit
            )
          }
        }

        // hasArrow and hasSwitch are checked separately, so a row can show both, arrow first.
        if(settingsPageDataModel.hasArrow) {
          Spacer(modifier = Modifier.size(16.dp))
          // Reuses the down-arrow drawable, turned a quarter counter-clockwise so it points right.
          Image(
            modifier = Modifier
              .size(24.dp)
              .graphicsLayer(rotationZ = -90f),
            painter = painterResource(id = R.drawable.ic_down_arrow),
            contentDescription = null
          )
        }

        if(settingsPageDataModel.hasSwitch) {
          // The switch's state comes from switchValue, and onSecondAction goes into
          // OnToggleWrapper even when null. Taps elsewhere on the row still reach onFirstAction.
          DetoxSwitch(settingsPageDataModel.switchValue, onSwitchClick = OnToggleWrapper(onSecondAction))
        }
      }

      // 1dp divider line under the row.
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .background(AppColors.unselectedDotColor, RectangleShape)
          .height(1.dp)
      )
    }
}
