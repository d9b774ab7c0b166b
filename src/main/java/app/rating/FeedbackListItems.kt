/*
 * Defines reusable lazy-list item lambdas for the feedback page: fixed-height spacers of 16, 24,
 * 34 and 100 dp, and a themed message text. Each is a @Composable extension on LazyItemScope, so
 * it can be passed straight to a lazy list's item call.
 */
package app.rating

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.R

/**
 * The height comes from height(16.dp). In a vertical lazy list the item's max height is unbounded,
 * so the earlier fillMaxHeight has no effect; under a bounded height it would pin the spacer to
 * that maximum instead.
 */
val spacerTop16Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight().height(16.dp))
    }

    /**
     * A 34 dp gap, sized the same way as the 16 dp spacer.
     */
    val spacer34Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight().height(34.dp))
    }

    /**
     * Copies the theme's headlineMedium style, overriding only size, weight and start alignment.
     */
    val feedbackMessageItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.enter_feedback_page_message),
            color = AppColors.themeTone01,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
        )
    }

    /**
     * This is identical to spacerTop16Item; only the name ties it to the bottom position.
     */
    val spacerBottom16Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight().height(16.dp))
    }

    val spacer24Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight().height(24.dp))
    }

    val spacer100Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight().height(100.dp))
    }
