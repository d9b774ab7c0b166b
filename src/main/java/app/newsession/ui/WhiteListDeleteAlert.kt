/*
 * Shows a confirmation dialog for removing an app from the whitelist, driven by one caller-owned
 * MutableState that holds the selected item. An item with an empty package name means nothing is
 * selected, so nothing is drawn; setting an item with a package name opens the dialog. Dismissing
 * the dialog or tapping Cancel puts a new default WhiteListAppItem into the state. Tapping Yes
 * runs ConfirmWhiteListDeleteAction, which removes the app through the view model and then resets
 * the state the same way. Because the function reads the state's value, each change recomposes it.
 */
package app.newsession.ui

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.res2.StringIds
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

@Composable
fun ShowWhiteListDeleteAlert(viewModel: NewSessionPageViewModel,
                             selectedNeedToDeleteApp: MutableState<WhiteListAppItem>) {
    // Nothing is selected for deletion
    if (selectedNeedToDeleteApp.value.appPackageName.isEmpty()) {
        // Returning early emits no Dialog, so no dialog is in the composition while nothing is
        // selected.
        return
    }

    // Setting usePlatformDefaultWidth = false removes the platform's width limit, so the column
    // can span the window apart from its 16 dp outer padding.
    Dialog(
            onDismissRequest = {
                selectedNeedToDeleteApp.value =
                        WhiteListAppItem()
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
                // Padding is applied before the background, which leaves a 16 dp transparent
                // margin around the white rounded card; the second padding is the card's 24 dp
                // inner spacing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .background(Color.White, RoundedCornerShape(15))
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(StringIds.whitelist_delete_alert_message),
                        color = AppColors.themeTone01,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    )

                    Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        Text(
                            modifier = Modifier.clickable(
                                onClick = remember(selectedNeedToDeleteApp) {
                                    ClearWhiteListItemAction(selectedNeedToDeleteApp)
                                }
                            ),
                            text = stringResource(StringIds.cancel_tag),
                            color = AppColors.themeTone11,
                            style = MaterialTheme.typography.h5.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.size(34.dp, 16.dp))
                        // A new Yes action is built on each recomposition, but it reads the
                        // selected item only when clicked.
                        Text(
                            modifier = Modifier.clickable(
                                onClick = ConfirmWhiteListDeleteAction(selectedNeedToDeleteApp, viewModel)
                            ),
                            text = stringResource(StringIds.yes),
                            color = AppColors.themeTone06,
                            style = MaterialTheme.typography.h5.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
    }

}
