/*
 * Shows a modal confirmation dialog while showAlertDialog is true and builds nothing while it is
 * false. Cancel, the back or outside dismiss request, and confirm all set the flag to false, which
 * removes the dialog on the next recomposition. Confirm first runs validation, when it is not
 * null, before closing. An optional header row with the icon and title sits above the message, and
 * a right-aligned row holds the cancel and yes buttons.
 */
package app.detox.ui

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppColors
import app.res2.StringIds

/**
 * The caller owns showAlertDialog and sets it to true to open the dialog. With the default empty
 * title there is no header, so iconResourceId is not shown either.
 */
@Composable
fun showDialog(
    @DrawableRes iconResourceId: Int? = null,
    title: String = "",
    message: String,
    showAlertDialog: MutableState<Boolean>,
    validation: (() -> Unit)?) {
    // Reading the state here makes this composable recompose when the flag flips.
    if (showAlertDialog.value) {
        // With usePlatformDefaultWidth set to false the card can stretch to the full window width,
        // less the 16dp outer padding, instead of the platform dialog width.
        Dialog(
            onDismissRequest = { showAlertDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Modifier order matters: the 16dp padding before background leaves a margin outside
            // the white card, and the 24dp padding after it insets the content inside the card.
            // RoundedCornerShape(15) rounds corners by 15 percent.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp)
                    .background(Color.White, RoundedCornerShape(15))
                    .padding(24.dp)
            ) {
                // For example, title "" with an icon id set still shows neither icon nor title.
                if (title.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 8dp spacer is added only with the icon, so a title without an icon
                        // starts flush left.
                        iconResourceId?.let {
                            Image(
                                painter = painterResource(it),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp),
                                contentScale = ContentScale.Fit
                            )
                            Spacer(modifier = Modifier.size(8.dp))
                        }

                        Text(
                            text = title,
                            color = AppColors.themeTone11,
                            style = MaterialTheme.typography.body1.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start
                            ))
                    }
                    // The 8dp gap under the header is only there when the header is.
                    Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
                }
                Text(
                    text = message,
                    color = AppColors.themeTone11,
                    style = MaterialTheme.typography.body1.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    ))

                // An 18dp gap separates the message from the button row.
                Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))

                // Arrangement.End pushes both buttons to the right edge, cancel first, with 34dp
                // between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel only closes the dialog; remembering the action against
                    // showAlertDialog keeps one handler instance across recompositions.
                    Text(
                        text = stringResource(StringIds.cancel_tag),
                        modifier = Modifier.clickable(
                            onClick = remember(showAlertDialog) { DismissDialogAction(showAlertDialog) }
                        ),
                        color = AppColors.themeTone06,
                        style = MaterialTheme.typography.body1.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    )

                    Spacer(modifier = Modifier.size(34.dp, 16.dp))

                    // Keyed on both validation and showAlertDialog, so a new validation lambda
                    // from the caller yields a new action. With validation null a tap just closes
                    // the dialog.
                    Text(
                        text = stringResource(StringIds.yes),
                        modifier = Modifier.clickable(
                            onClick = remember(validation, showAlertDialog) {
                                ConfirmDismissAction(validation, showAlertDialog)
                            }
                        ),
                        color = AppColors.confirmText,
                        style = MaterialTheme.typography.body1.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
    }
}
