package app.signin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppColors

/**
 * Lazy list items for the sign-in screen.
 * Each val is a Composable lambda for a single LazyColumn item slot.
 */
object SignInItems {

    /** Large spacer item. */
    val largeSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(120.dp))
    }

    /** Medium spacer item. */
    val mediumSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(56.dp))
    }

    /** Small spacer item. */
    val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
    }

    /** Extra large spacer item. */
    val xLargeSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(100.dp))
    }

    /** App name title item. */
    val appNameItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_name),
            color = AppColors.greenLightPrimary,
            style =
                MaterialTheme.typography.h5
                    .copy(fontSize = 48.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
        )
    }

    /** App tagline item. */
    val taglineItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_tagline),
            color = AppColors.greenLightPrimary,
            style =
                MaterialTheme.typography.h5
                    .copy(fontSize = 24.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
        )
    }

    /** Bottom spacer item. */
    val footerSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
    }

    /** Item hosting [TermsAndPrivacyText]. */
    val termsAndPrivacyItem: @Composable LazyItemScope.() -> Unit = {
        TermsAndPrivacyText()
    }
}
