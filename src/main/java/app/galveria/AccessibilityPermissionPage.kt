/*
 * Builds the accessibility-permission setup screen as a white full-screen Box. A scrolling list
 * from setupLazyColumnContent holds the title, description and a square video player. A bottom bar
 * with two buttons is drawn over the list. The shared video player state is created here, passed
 * into the list, and started once. The Not now button hands the activity-scoped view model to
 * SkipAccessibilityClick. The Agree button hands the Activity to OpenAccessibilitySettingsClick,
 * which opens the system accessibility settings.
 */
package app.galveria

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import ui.videoplayer.rememberVideoPlayerState

@Composable
fun setupPage() {
    val context = LocalContext.current
    // The composition's context must be an Activity itself, because the `as` cast throws
    // ClassCastException for any other context.
    val activity = LocalContext.current as Activity
    // mavericksActivityViewModel scopes the view model to the hosting activity, so
    // SetAccessibilitySkipState reaches the same instance the activity's other screens observe.
    val viewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    val videoPlayerState = rememberVideoPlayerState()
    // The key Unit never changes, so play() runs once when the page enters composition, not on
    // each recomposition; the coroutine is cancelled when the page leaves.
    LaunchedEffect(Unit) {
        videoPlayerState.play()
    }
    // Box stacks its children, so the button bar sits over the bottom of the list instead of
    // shrinking the list's height.
    Box(
        Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        // The list receives the same player state that LaunchedEffect starts, so its video item
        // shows the playing video.
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            content = setupLazyColumnContent(videoPlayerState)
        )
        // Button bar pinned to the bottom of the page.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .background(Color.White)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bar's own white background hides list content scrolled beneath it; this 20 dp
            // spacer and the one below pad that opaque area.
            Spacer(Modifier.height(20.dp))
            // SpaceEvenly splits the leftover width into three equal gaps. For example, on a 411
            // dp wide screen the two 172 dp buttons leave 67 dp, about 22 dp per gap.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The background comes before the padding, so it fills the whole button. The
                // clickable comes after the padding, so only the area inside the 13 dp padding
                // responds to taps.
                Text(
                    text = stringResource(R.string.not_now),
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ),
                    color = AppColors.themeTone12,
                    modifier = Modifier
                        .width(172.dp)
                        .background(colorResource(R.color.sign_in_sign_up_button), RoundedCornerShape(10.dp))
                        .padding(13.dp)
                        .composed(factory = skipAccessibilityModifier(viewModel))
                )
                // This uses the same layout as Not now; only the background colour and the click
                // target differ.
                Text(
                    text = stringResource(R.string.agree),
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ),
                    color = AppColors.themeTone12,
                    modifier = Modifier
                        .width(172.dp)
                        .background(AppColors.agreeButtonBackground, RoundedCornerShape(10.dp))
                        .padding(13.dp)
                        .composed(factory = openAccessibilitySettingsModifier(activity))
                )
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}
