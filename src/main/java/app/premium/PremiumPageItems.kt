/*
 * Defines reusable lazy-list item contents: fixed-height spacers and the centred "why upgrade"
 * heading. The premium page list uses them, and PremiumPageItems regroups them under other names.
 * Each is a composable lambda that can be passed straight to item(content = ...).
 */
package app.premium

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.StringIds
import app.theme.AppColors
import app.theme.LocalTypography

/**
 * The smallest gap, 2dp square, is used before the full-page header and as the gap after a plan in
 * PremiumPageItems.
 */
val spacerItemSmall: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(2.dp))
}

val spacerItemMedium: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillMaxHeight().height(26.dp))
}

/**
 * It has the same 26dp as spacerItemMedium. The premium page uses this one after the plan cards
 * and spacerItemMedium before them, so changing one moves only its own gap.
 */
val spacerItemMediumAlt: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillMaxHeight().height(26.dp))
}

val spacerItem16: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillMaxHeight().height(16.dp))
}

val spacerItem100: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillMaxHeight().height(100.dp))
}

/**
 * The heading above the benefit cards is 24sp semibold, centred across the full width.
 */
val whyUpgradeItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = StringIds.why_upgrade),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.themeTone01,
        style = LocalTypography.current.headlineMedium.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        ),
    )
}

/**
 * The gaps of the try-premium overlay (app.premium.ui.IntroPurchasePageContent) around its close icon,
 * benefits, plan and plan note; the last one keeps the note clear of the bottom button.
 */
object PremiumPageItems {
    /**
     * Several names here share one lambda, so changing spacerItem16 changes all these gaps and the
     * premium page's gap before the benefits at once.
     */
    val topItem = spacerItem16
    val afterCloseIconItem = spacerItem16
    val afterBenefitsItem = spacerItem16
    val afterPlanItem = spacerItemSmall
    val bottomItem = spacerItem100
}
