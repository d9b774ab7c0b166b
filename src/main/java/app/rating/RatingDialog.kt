/*
 * Shows a full-width rating dialog while the shared flag is true. The close icon clears the flag
 * through CloseRatingDialogAction. The rating bar shows ratingState and reports taps to
 * RatingSelectedHandler, which holds the same state, the flag, the context and the activity view
 * model. The caller owns the flag, so it opens the dialog by setting it to true.
 */
package app.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import com.airbnb.mvrx.compose.mavericksActivityViewModel

import app.theme.AppColors
import app.detox.ui.RatingBar
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

@Composable
fun RatingDialog(showRatingDialog: MutableState<Boolean>) {
    // Everything below, including ratingState, exists only while the flag is true, so the rating
    // starts at 0 again each time the dialog reopens.
    if (showRatingDialog.value) {
        val context = LocalContext.current
        // Scoped to the activity, so the dialog shares the activity's view model.
        val viewModel: MainActivityPageViewModel = mavericksActivityViewModel()
        // Because this is remembered inside the if, it is dropped when the flag turns false and
        // recreated at 0 on the next open.
        val ratingState = remember { mutableStateOf(0) }
        // Back presses and outside taps do nothing; only setting showRatingDialog to false, as the
        // close icon does, hides the dialog.
        Dialog(
            onDismissRequest = EmptyAction,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Padding before background leaves a 16.dp margin outside the card; the padding after
            // it insets content 24.dp inside the rounded corners.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(Color.White, RoundedCornerShape(15.dp))
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Aligned to the end of the centred column, so the close icon sits at the top
                // right of the card.
                Image(
                    painterResource(id = R.drawable.ic_close_no_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .size(20.dp)
                        .clickable(onClick = remember(showRatingDialog) {
                            CloseRatingDialogAction(showRatingDialog)
                        }),
                    contentScale = ContentScale.Fit
                )
                // The image is 180.dp tall and, at aspect ratio 1.34, about 241.2.dp wide.
                Image(
                    painterResource(id = R.drawable.bg_rating),
                    null,
                    Modifier
                        .height(180.dp)
                        .aspectRatio(1.34f),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.fillMaxWidth().height(8.dp))
                Text(
                    stringResource(R.string.rating_dialog_message),
                    color = AppColors.themeTone01,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
                // The bar gets the current value plus a handler holding the rating state, dialog
                // flag, context and view model.
                RatingBar(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    ratingState.value,
                    RatingSelectedHandler(
                        ratingState,
                        showRatingDialog,
                        context,
                        viewModel
                    )
                )
                // Adds 8.dp below the rating bar before the card's 24.dp inner padding.
                Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
            }
        }
    }
}
