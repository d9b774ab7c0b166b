/*
 * Renders one whitelisted app as a tile: a 40dp tappable box holding a small remove badge and the
 * app icon, above a one-line centred name. A tap removes nothing by itself. It only writes the
 * tapped item into removeState, and whoever owns that state decides what happens next. The caller
 * supplies the index, so it must be a valid position in items.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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

import app.theme.MaroonPrimary

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

/**
 * Item content for a lazy list, in the same shape as the lambda that LazyListScope.items takes:
 * scope and index. It draws one whitelisted app as an 80dp tile.
 */
internal class WhiteListAppItemRow(
    val items: List<WhiteListAppItem>,
    val removeState: MutableState<WhiteListAppItem>) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items makes this list lookup throw IndexOutOfBoundsException.
        val item = items[index]
        Column(
            modifier = Modifier
                .size(80.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only this 40dp box is clickable, not the name below it or the rest of the 80dp tile.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clickable { removeState.value = item }
            ) {
                // Box draws its children in order, so the icon drawn later covers the badge where
                // they overlap. In the 40dp box, the 12dp badge spans x 28 to 40 and y 0 to 12.
                // The 34dp icon spans x 0 to 34 and y 6 to 40. They share a 6 by 6 dp corner.
                Image(
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.TopEnd),
                    painter = painterResource(id = R.drawable.ic_app_remove),
                    contentDescription = null
                )

                // When appIcon is null, the tile shows only the badge. The drawable is converted
                // to a bitmap again each time this composable runs.
                item.appIcon?.toBitmap()?.let {
                    Image(
                        modifier = Modifier
                            .size(34.dp)
                            .align(Alignment.BottomStart),
                        bitmap = it.asImageBitmap(),
                        contentDescription = null
                    )
                }

            }
            Spacer(modifier = Modifier.size(8.dp))
            // The name fills the 80dp tile width and is cut with an ellipsis after one line.
            Text(
                text = item.appName,
                modifier = Modifier.fillMaxWidth(),
                color = MaroonPrimary,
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
