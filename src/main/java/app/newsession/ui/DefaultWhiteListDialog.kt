/*
 * Shows a full-width dialog listing the whitelisted apps, with a message, the icon grid and two
 * text buttons. Visibility is driven entirely by the shared MutableState: the dialog is composed
 * only while it is true, and every exit path sets it to false. The two buttons differ only in the
 * value passed to callBackFun, true for OK and false for don't show again, and both also clear the
 * stored flag. Dismissing by back press or an outside tap just hides the dialog, leaving the flag
 * unchanged and skipping the callback.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.components.VerticalGrid
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

@Composable
fun showDefaultWhiteListDialog(
    showDefaultWhiteListAppDialog: MutableState<Boolean>,
    newList: List<WhiteListAppItem>?,
    callBackFun: (Boolean) -> Unit
) {
    // When the flag is false nothing is composed, so no app icons or names are looked up.
    if (showDefaultWhiteListAppDialog.value) {
        val context = LocalContext.current
        // Remembering the lambda keyed on the state object keeps the same instance across
        // recompositions, so the Dialog is not handed a new handler each time.
        val onDismiss = remember(showDefaultWhiteListAppDialog) {
            {
                showDefaultWhiteListAppDialog.value = false
            }
        }
        // Turning off the platform default width lets the fillMaxWidth and 16dp padding below set
        // the width. The result is a card that spans the screen less a 16dp margin on each side.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
                // Padding is applied before and after the background: the first 16dp stays
                // transparent around the card, the white rounded card is drawn next, and the
                // second 24dp insets the content inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .background(Color.White, RoundedCornerShape(15))
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.default_whitelist_app_dialog_message),
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start,
                        ),
                        color = AppColors.themeTone01,
                    )
                    Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))
                    // Lays out the app icons five per row
                    VerticalGrid(null, 5) {
                        AppListContent(context, newList)
                    }
                    Spacer(modifier = Modifier.fillMaxWidth().height(28.dp))
                    // The buttons are pushed to the right edge, with don't show again placed
                    // before OK.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each button handler is remembered on both the state and the callback, so
                        // a new callBackFun from the caller replaces the stale one.
                        val onDontShowAgain = remember(showDefaultWhiteListAppDialog, callBackFun) {
                            {
                                DismissDialogAction(showDefaultWhiteListAppDialog, callBackFun)
                            }
                        }
                        Text(
                            text = stringResource(R.string.dont_show_again),
                            modifier = Modifier.clickable(onClick = onDontShowAgain),
                            style = MaterialTheme.typography.h5.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                            ),
                            color = AppColors.dontShowAgainColor,
                        )
                        Spacer(modifier = Modifier.size(34.dp, 16.dp))
                        val onOk = remember(showDefaultWhiteListAppDialog, callBackFun) {
                            {
                                ConfirmDialogAction(showDefaultWhiteListAppDialog, callBackFun)
                            }
                        }
                        Text(
                            text = stringResource(R.string.ok),
                            modifier = Modifier.clickable(onClick = onOk),
                            style = MaterialTheme.typography.h5.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                            ),
                            color = AppColors.okColor,
                        )
                    }
                }
        }
    }
}
