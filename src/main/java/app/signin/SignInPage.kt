/*
 * Builds the sign-in screen. SignInPage stacks a background picture, a centred lazy list of
 * branding, sign-in and terms items, and a loading overlay in one Box. Its two flags, the progress
 * overlay and terms acceptance, come from the Mavericks state of SignInPageViewModel, so the view
 * model is the one place they change. The activity-result launcher created here is handed to
 * GoogleSignInItem, and any result it delivers goes to the callback, which passes it to
 * GoogleSignInResultHandler with onSignedIn. GoogleSignInButton draws a bordered Google button,
 * and TermsAndPrivacyText draws a row of two links that open pages through ACTION_VIEW intents.
 */
package app.signin

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.signin.SignInItems.appNameItem
import app.signin.SignInItems.footerSpacerItem
import app.signin.SignInItems.mediumSpacerItem
import app.signin.SignInItems.termsAndPrivacyItem
import app.signin.SignInItems.smallSpacerItem
import app.signin.SignInItems.taglineItem
import app.signin.SignInItems.xLargeSpacerItem
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageState
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import app.detox.ui.LoadingOverlay
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onSignedIn is only forwarded to GoogleSignInResultHandler and is never called by this page, so
 * what happens after a sign-in is wholly up to the caller.
 */
@Composable
fun SignInPage(onSignedIn: () -> Unit) {
    val context = LocalContext.current
    // Without arguments, mavericksViewModel() returns the same instance across recompositions, so
    // both flags outlive recomposition. GoogleSignInItem, TermsCheckboxRow and the result handler
    // all share this one instance.
    val viewModel: SignInPageViewModel = mavericksViewModel()
    // The scope is remembered, so one scope serves every result the launcher delivers.
    val scope = rememberCoroutineScope()
    // Read through a delegate, so each change of the flag recomposes this whole page and toggles
    // the overlay.
    val showProgressBar by viewModel.collectAsState(SignInPageState::showProgressBar)
    // Kept as a State object rather than read through a delegate, so the children it is passed to
    // read the current value themselves when the checkbox changes.
    val isTermsChecked = viewModel.collectAsState(SignInPageState::isTermsAndConditionChecked)

    // Registered on every composition, so a result that comes back after recomposition still
    // reaches this callback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        scope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher in a scope tied to this composition, so leaving the page
            // cancels a result that is still being handled.
            GoogleSignInResultHandler(result, viewModel, context, onSignedIn)
        }
    }

    // fillMaxSize makes this Box span the screen, and its children stack in declaration order:
    // picture, list, overlay. The white background is painted beneath the picture.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {

        // Declared first so it stays behind the list; Crop fills the screen at the cost of
        // trimming edges.
        Image(
            painter = painterResource(R.drawable.bg_sign_in),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Items appear top to bottom in this order; the spacer items set the gaps between
        // sections.
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            // Each item block is a separate lazy item that is composed only while it is on screen.
            // A block can be moved or removed without affecting the others.
            item {
                appNameItem()
            }

            item {
                taglineItem()
            }

            item {
                mediumSpacerItem()
            }

            // LottieHeaderItem gets the Context read from LocalContext at the top of SignInPage.
            item {
                LottieHeaderItem(context)
            }

            item {
                smallSpacerItem()
            }

            // This item receives the terms State itself rather than its value, and the launcher
            // too. A result launched through that launcher arrives in the callback above, not
            // here.
            item {
                GoogleSignInItem(isTermsChecked, context, launcher, viewModel)
            }

            item {
                termsAndPrivacyItem()
            }

            // TermsCheckboxRow is a LazyItemScope extension, so it can only be called inside an
            // item block like this one.
            item {
                TermsCheckboxRow(isTermsChecked, viewModel)
            }

            item {
                xLargeSpacerItem()
            }

            item {
                footerSpacerItem()
            }
        }

        // Declared after the list so it draws above it in the Box and covers the page while the
        // flag is set.
        LoadingOverlay(
            context = context,
            isVisible = showProgressBar,
            overlayColor = colorResource(R.color.overlay_dark_40)
        )
    }
}

/**
 * Draws a full-width white row with a 1 dp translucent black border, holding the Google logo and
 * label. The border and background share one 10 dp RoundedCornerShape, so the outline and fill
 * follow the same corners.
 */
@Composable
fun GoogleSignInButton(onClick: () -> Unit) {
    // clickable comes after border and background but before padding, so the 16 dp sides and the
    // 12 dp top and bottom are inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.Black.copy(alpha = 0.2f), RoundedCornerShape(10.dp))
            .background(Color.White, RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crop fills the 24 dp square, and the Row's vertical alignment centres the logo against
        // the label.
        Image(
            painter = painterResource(id = R.drawable.fui_ic_googleg_color),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .aspectRatio(1f),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.google_sign_in_button_text),
            color = AppColors.themeTone14,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Two underlined 12 sp links sit side by side. A tap on either calls openTerms or openPrivacy with
 * the Context read below.
 */
@Composable
fun TermsAndPrivacyText() {
    // The Context is read once during composition and captured by both click lambdas.
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two links use separate colour tokens, termsLinkColor and privacyLinkColor, so each
        // can be recoloured on its own.
        Text(
            text = stringResource(R.string.terms_of_usage),
            modifier = Modifier.clickable { openTerms(context) },
            color = AppColors.termsLinkColor,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )
        )
        // Fixed gap between the two links; both texts size to their content rather than sharing
        // the row width.
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            text = stringResource(R.string.privacy_policy),
            modifier = Modifier.clickable { openPrivacy(context) },
            color = AppColors.privacyLinkColor,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )
        )
    }
}
