/*
 * Draws one whitelist cell: an 80.dp column holding a 40.dp tappable box, with the app icon and a
 * small remove badge in its top-end corner, and the app name below. WhiteListLazyRowContent passes
 * it as itemContent to LazyListScope.items, which supplies indices from 0 to the list size minus
 * one. Tapping the box runs WhitelistActionClick with action type 0, which writes this item into
 * selectedState; whatever observes that state acts on it.
 */
package app.newsession.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

class WhiteListAppRow(private val whiteListItems: List<WhiteListAppItem>, private val selectedState: MutableState<WhiteListAppItem?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index stays below whiteListItems.size only while this list is the same one whose
        // size was passed to items.
        val item = whiteListItems[index]
        Column(
            modifier = Modifier.size(80.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click target covers the whole 40.dp box, icon and badge alike, not only the
            // small remove image.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = WhitelistActionClick(0, selectedState, item))
            ) {
                // The badge is declared before the icon, so the 34.dp centred icon draws over it
                // where they overlap. The icon spans 3 to 37 dp across, and the badge spans 28 to
                // 40 dp across and 0 to 12 dp down.
                Image(
                    painter = painterResource(R.drawable.ic_app_remove),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.TopEnd)
                )
                // A null appIcon leaves only the badge in the box; no placeholder is drawn.
                val bitmap = item.appIcon?.toBitmap()
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(34.dp)
                            .align(Alignment.Center)
                    )
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            // The name fills the 80.dp width and is cut to one line with an ellipsis, so a long
            // name never makes the cell taller.
            Text(
                text = item.appName,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.themeTone15,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
