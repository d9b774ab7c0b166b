/*
 * Builds the home screen with Compose. HomePageContent stacks a greeting, an accessibility warning
 * card and a header image, then lays either an add button or a session chooser over the bottom of
 * the screen. Tapping add sets a local remembered flag that replaces the button with
 * SessionsSection. Picking a session writes true into one of the two MutableState flags passed in,
 * so the caller decides which page to open next. The warning card is composed only while
 * BackgroundRestrictionHelper reports the accessibility service as off, and both the card and its
 * button open the system accessibility settings.
 */
package app.accessibility2

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.Analytics
import app.auth.AuthManager
import app.battery.BackgroundRestrictionHelper
import app.detox.ui.AddIconButton
import app.detox.ui.TitleText
import app.res2.R
import app.theme.AppColors

/**
 * Card that sends the user to the system accessibility settings. It can be tapped anywhere,
 * including its own ActionButton, and shows no ripple.
 */
@Composable
fun AccessibilityStatusCard() {
    // The cast throws ClassCastException unless the composition's context is an Activity, so this
    // card must be hosted directly by one. Starting from an Activity context also means the
    // settings Intent needs no new-task flag.
    val context = LocalContext.current as Activity
    // Modifiers apply from the outside in: clickable comes before padding, so the 16dp margin is
    // also tappable, while the border and white background are drawn inside that margin.
    // `composed` gives each call site its own remembered interaction source.
    Box(
        modifier = Modifier
            .composed {
                // Whole card opens the accessibility settings, without a ripple
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                }
            }
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .border(2.dp, Color.Black, RoundedCornerShape(10.dp))
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The weight lets the text column take whatever width the ActionButton leaves after it
            // is measured, so long translated text wraps instead of pushing the button off the
            // card.
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    Text(
                        text = stringResource(R.string.accessibility_is_off),
                        style = MaterialTheme.typography.h5.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Start
                        ),
                        color = AppColors.themeTone16
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_warning_icon),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                }
                Spacer(modifier = Modifier.size(5.dp))
                Text(
                    text = stringResource(R.string.accessibility_status_card_message),
                    style = MaterialTheme.typography.h5.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    ),
                    color = AppColors.themeTone16
                )
            }
            // The button's own clickable takes its taps, so a tap on the button runs only this
            // handler and not the card's handler as well. Both handlers launch the same settings
            // screen.
            ActionButton(
                buttonText = stringResource(R.string.accessibility_status_card_btn_tag),
                onClick = {
                    context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                }
            )
        }
    }
}

/**
 * Panel with two choices. Each choice only writes true into the flag the caller passed in. Nothing
 * here sets either flag back to false, so the owner of that state must reset it.
 */
@Composable
fun SessionsSection(
    newSessionPageVisible: MutableState<Boolean>,
    newPomodoroSessionPageVisible: MutableState<Boolean>
) {
    // The base style is read once and copied with the same overrides for both labels, which keeps
    // the two choices identical in look.
    val typography = MaterialTheme.typography.h5

    // The 54dp side padding narrows the panel so it sits centred above the bottom edge rather than
    // spanning the screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 54.dp, vertical = 0.dp)
            .background(AppColors.themeTone06, RoundedCornerShape(10.dp))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.dtox_session),
                style = typography.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                ),
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .clickable {
                        // The event is logged before the flag is set. Writing to MutableState only
                        // schedules a recomposition, so the order has no visible effect.
                        Analytics.logEvent("HomePage", "HomePageHome", "Dtox Session")
                        newSessionPageVisible.value = true
                    }
            )

            // A 2dp white line separates the two full-width tap targets.
            Divider(color = Color.White, thickness = 2.dp)

            Text(
                text = stringResource(R.string.pomodoro_session),
                style = typography.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                ),
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .clickable {
                        // Here the flag is set before logging, the reverse of the other choice.
                        newPomodoroSessionPageVisible.value = true
                        Analytics.logEvent("HomePage", "HomePageHome", "Pomodoro Session")
                    }
            )
        }
    }
}

/**
 * Root of the home screen. The two flags belong to the caller, and the flag that opens the session
 * list is local.
 */
@Composable
fun HomePageContent(
    newSessionPageVisible: MutableState<Boolean>,
    newPomodoroSessionPageVisible: MutableState<Boolean>
) {
    val context = LocalContext.current
    // Held with remember, so it lasts only while this composable stays in the composition. It
    // starts false, and only the add button's handler sets it to true.
    val sessionsListVisible = remember { mutableStateOf(false) }
    // BottomCenter aligns the button or panel declared after the Column to the bottom. Because
    // they come later in the Box, they are drawn on top of the column. The 16dp bottom padding
    // keeps them off the edge.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
        contentAlignment = Alignment.BottomCenter
    ) {

        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
        ) {
            Greeting()

            // Evaluated on each recomposition, so the card shows or hides according to the value
            // reported at that moment.
            if (!BackgroundRestrictionHelper.isAccessibilityServiceEnabled()) {
                AccessibilityStatusCard()
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
            )

            // The aspect ratio sets height to width divided by 1.05. A 360dp-wide screen gives an
            // image about 343dp tall.
            Image(
                painter = painterResource(R.drawable.bg_home),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.05f)
            )

            // The weighted spacer takes up the rest of the column's height below the image.
            Spacer(modifier = Modifier.weight(1f))
        }

        if (sessionsListVisible.value) {
            // Crossfade is keyed on the flag and composes the panel only for a true value.
            Crossfade(targetState = sessionsListVisible.value) { visible ->
                if (visible) {
                    SessionsSection(
                        newSessionPageVisible = newSessionPageVisible,
                        newPomodoroSessionPageVisible = newPomodoroSessionPageVisible
                    )
                }
            }
        } else {
            // Both gradient stops are the same colour, so the fill is a flat themeTone06. endY is
            // in pixels.
            val gradientBrush = Brush.verticalGradient(
                colors = listOf(
                    AppColors.themeTone06,
                    AppColors.themeTone06
                ),
                endY = 180f
            )
            // Tapping logs "add" and sets the local flag. On the next recomposition this button is
            // replaced by SessionsSection.
            AddIconButton(
                brush = gradientBrush,
                rawSize = 100
            ) {
                Analytics.logEvent("HomePage", "HomePageHome", "add")
                sessionsListVisible.value = true
            }
        }
    }
}

/**
 * Header showing a localized greeting followed by the user's name, then a second headline.
 */
@Composable
fun Greeting() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp)
        )

        val hello = stringResource(R.string.hello)
        val user = AuthManager.getCurrentUser()
        // When getCurrentUser returns null, or the user has no displayName, the literal "User" is
        // used. The title then reads as the hello string, a space, and "User".
        val userName = user?.displayName ?: "User"

        TitleText("$hello $userName")

        Text(
            text = stringResource(R.string.lets_be_productive),
            style = MaterialTheme.typography.h5.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            ),
            color = AppColors.themeTone01
        )
    }
}

/**
 * Pill-shaped button with a text label and a right arrow. It draws a transparent background and a
 * 2dp black border, both with 50dp corners.
 */
@Composable
fun ActionButton(buttonText: String, onClick: () -> Unit) {
    // Background and border are applied before padding, so they surround the padded content.
    // Clickable also comes before padding, so taps on the 12dp by 4dp inner padding count as well.
    // `composed` remembers a separate interaction source for each use, and the null indication
    // shows no ripple.
    Row(
        modifier = Modifier
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(50.dp)
            )
            .border(
                width = 2.dp,
                color = Color.Black,
                shape = RoundedCornerShape(50.dp)
            )
            .composed {
                // Click without a ripple
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick()
                }
            }
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = buttonText,
            style = MaterialTheme.typography.h5.copy(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            ),
            color = Color.Black
        )
        // The 8dp gap keeps the arrow apart from the label, and the Row centres both vertically.
        Spacer(modifier = Modifier.size(8.dp))
        Icon(
            painter = painterResource(R.drawable.ic_right_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(11.dp)
                .padding(0.dp),
            tint = Color.Black
        )
    }
}
