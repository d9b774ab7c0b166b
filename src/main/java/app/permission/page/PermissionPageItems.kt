/*
 * Holds the fixed pieces of the permission page as composable lambdas that the screen passes
 * straight to LazyColumn item(content = ...). Each lambda is stored once in an object field, so
 * the same instance is reused on every recomposition. The spacers fill the width at fixed heights,
 * and the two text items share the theme tone and the h5 style with size and weight overridden.
 */
package app.permission.page

import app.res2.StringIds
import app.theme.AppColors
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object PermissionPageItems {

    val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(100.dp))
    }

    /**
     * Typed as a plain composable without LazyItemScope because it goes to VideoPlayerScreen's
     * itemContent rather than to item().
     */
    val placeholderItem: @Composable () -> Unit = {
        // Empty placeholder
    }

    val spacer48Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(48.dp))
    }

    /**
     * copy keeps the rest of the h5 style but forces 24sp bold centered text. With no width
     * modifier, the heading is centered by the column's horizontal alignment.
     */
    val permissionsTextItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.permissions),
            color = AppColors.themeTone01,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }

    val spacer8Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }

    /**
     * The full width, minus 36dp on each side, gives TextAlign.Center a fixed box, so long
     * messages wrap and center inside that inset.
     */
    val accessibilityTextItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.accessibility_permission_page_message),
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 36.dp, vertical = 0.dp),
            color = AppColors.themeTone01,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }

    val spacer32Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(32.dp))
    }

    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(100.dp))
    }
}
