/*
 * Renders one app from a list as an 80dp tappable tile, with its icon above a one-line name. It
 * holds the whole list and takes a lazy-list scope plus an index, the shape items(count) expects
 * for item content.
 */
package app.productivity.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import app.theme.AppColors

class WhiteListItemRow(
    private val apps: List<WhiteListAppItem>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // The index must be below apps.size or this throws, so the item count given to the lazy
        // list has to match this list.
        val item = apps[index]
        val context = LocalContext.current

        Column(
            // A tap opens the app through its launcher entry, when it has one.
            modifier = Modifier.size(80.dp).clickable {
                // The lookup runs on each tap rather than at composition, so it sees the package
                // state at click time.
                context.packageManager.getLaunchIntentForPackage(item.appPackageName)?.let { context.startActivity(it) }
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null icon skips the image and leaves only the name; otherwise the drawable is
            // converted to a bitmap on every recomposition of this tile.
            item.appIcon?.toBitmap()?.asImageBitmap()?.let {
                Image(
                    bitmap = it,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
            }

            Spacer(modifier = Modifier.size(0.dp))

            // Long names are cut to one line with an ellipsis within the 80dp tile width.
            Text(
                text = item.appName,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.themeTone14,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
