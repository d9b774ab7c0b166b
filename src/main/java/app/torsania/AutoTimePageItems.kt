/*
 * Holds the fixed pieces of the auto-time page as composable lambdas: spacers of set heights and
 * the centred title and description texts. AutoTimePageHome calls each one inside its own
 * LazyColumn item, passing that item's scope as receiver. It also uses emptyContentItem as the
 * video player's content slot. The title and the description share the h5 base style and the
 * themeTone01 colour, so changing either affects both.
 */
package app.torsania

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.res2.StringIds
import app.theme.AppColors

/**
 * Each item is a lambda held once in this object, so the same instance is passed on every
 * composition instead of a new one being built.
 */
object AutoTimePageItems {

    /**
     * The spacers differ only in height. The page uses them in the order 80, 40, 8, 32 and 100dp,
     * so changing one shifts everything below it.
     */
    val spacer80Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
    /**
     * Has no LazyItemScope receiver, so it can be used outside a lazy list; it draws nothing.
     */
    val emptyContentItem: @Composable () -> Unit = {}

    /**
     * This is the 40dp gap between the square video frame and the title.
     */
    val spacer40Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    /**
     * Copies the base style and overrides only size, weight and alignment, so every other style
     * attribute carries over.
     */
    val noAutoTimeTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.no_auto_time_title),
            style = MaterialTheme.typography.h5.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            color = AppColors.themeTone01
        )
    }
    /**
     * This 8dp gap keeps the description close under the title, so the two read as one block.
     */
    val spacer8Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
    /**
     * The 36dp side padding keeps the centered description narrower than the title above it.
     */
    val noAutoTimeDescItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.no_auto_time_desc),
            modifier = Modifier.padding(horizontal = 36.dp),
            style = MaterialTheme.typography.h5.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            color = AppColors.themeTone01
        )
    }
    /**
     * This is the 32dp gap between the description and the Turn on button.
     */
    val spacer32Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }
    /**
     * The 100dp after the button leaves empty space at the end of the scrolled list.
     */
    val spacer100Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
