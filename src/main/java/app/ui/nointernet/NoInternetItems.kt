/*
 * Holds the fixed item lambdas that make up the no-internet screen's column: spacers, a cropped
 * 320dp image, a bold centered title and a centered description. Each is a composable with a
 * LazyItemScope receiver, so it can be passed straight to LazyListScope.item, and the list builder
 * adds them in a fixed order around the turn-on button.
 */
package app.ui.nointernet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppColors

object NoInternetItems {
    /**
     * Gives 100dp of space at the top; bottomSpacer adds the same amount below the button.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(100.dp))
    }

    /**
     * The image is decorative, so it has no content description; Crop fills the 320dp square
     * without letterboxing and trims any overflow.
     */
    val iconItem: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.bg_no_internet),
            contentDescription = null,
            modifier = Modifier.size(320.dp),
            contentScale = ContentScale.Crop
        )
    }

    val spacer48Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(48.dp))
    }

    /**
     * Starts from the theme's headlineMedium style and overrides only size, weight and alignment,
     * keeping the other typography attributes.
     */
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        val baseStyle = MaterialTheme.typography.headlineMedium
        Text(
            stringResource(R.string.no_internet_title),
            color = AppColors.themeTone01,
            style = baseStyle.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
        )
    }

    val spacer8Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }

    /**
     * Uses the same headlineMedium base as the title but at 16sp and normal weight; full width
     * plus 36dp side padding lets the centered text wrap inside that inset.
     */
    val descItem: @Composable LazyItemScope.() -> Unit = {
        val baseStyle = MaterialTheme.typography.headlineMedium
        val style = baseStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.no_internet_desc),
            Modifier.fillMaxWidth().padding(horizontal = 36.dp, vertical = 0.dp),
            AppColors.themeTone01, style = style
        )
    }

    /**
     * This 32dp spacer separates the text from the button.
     */
    val spacer32Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(32.dp))
    }

}
