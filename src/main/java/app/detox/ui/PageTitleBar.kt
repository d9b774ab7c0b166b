/*
 * Draws a full-width header row with a tappable icon on the left, a bold centered title, an
 * optional Lottie animation beside the title, and a fixed empty block on the right. The caller
 * supplies the close behaviour through isClose. An empty lottieFileName hides the animation and
 * also narrows the gap after the icon.
 */
package app.detox.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@SuppressLint("UnrememberedMutableState", "ResourceAsColor")
@Composable
fun PageTitleBar(
    iconRes: Int,
    pageTitle: String,
    lottieFileName: String = "",
    isClose: () -> Unit


) {
    // The context is used only by LottieAnimation.
    val context = LocalContext.current

    val typography = MaterialTheme.typography
    val textStyle = typography.headlineMedium

    // Width arithmetic: without an animation the left side takes 42 + 15 = 57dp against 58dp on
    // the right, so the weighted middle sits almost centered. With an animation the left side
    // grows to 42 + 50 = 92dp.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(iconRes),
            modifier = Modifier
                .size(42.dp)
                .clickable {
                    // Tapping the icon only runs the caller's callback, so closing or navigating
                    // is left entirely to the caller.
                    isClose()


                },
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.size(if (lottieFileName.isNotEmpty()) 50.dp else 15.dp))

        // weight(1f) gives this inner row all the width that remains after the icon, the spacer
        // and the trailing block.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            ShrinkingText(
                text = pageTitle, style = textStyle.copy(
                    fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                ), color = AppColors.themeTone01


            )
            if (lottieFileName.isNotEmpty()) {
                Column {
                    LottieAnimation(
                        context, assetsJson = lottieFileName, modifier = Modifier.size(50.dp), 0f, 0
                    )

                    Spacer(modifier = Modifier.size(6.dp))
                }
            }
        }

        Spacer(modifier = Modifier.size(58.dp, 42.dp))

    }


}
