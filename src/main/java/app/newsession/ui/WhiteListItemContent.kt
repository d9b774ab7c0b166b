/*
 * Draws one row of the whitelist picker: the app's icon, when it has one, followed by its name.
 * The whole row is clickable and adds that app through AddWhiteListAppAction. The class holds the
 * list and dialog state, so WhiteListLazyContent can build it for each row and invoke it with the
 * item scope and index.
 */
package app.newsession.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.session.SessionType
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import androidx.compose.foundation.lazy.LazyItemScope

class WhiteListItemContent(
    private val whiteListApps: List<WhiteListAppItem>,
    private val sessionType: SessionType,
    private val viewModel: NewSessionPageViewModel,
    private val showWhiteListDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index comes from the lazy list, whose count is whiteListApps.size, so it stays in range.
        val appItem = whiteListApps[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = AddWhiteListAppAction(sessionType, viewModel, appItem, showWhiteListDialog))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is null only when appIcon is null; the drawable is converted to a bitmap on
            // every composition.
            val bitmap = appItem.appIcon?.toBitmap()?.asImageBitmap()
            if (bitmap != null) {
                Image(
                    bitmap = bitmap,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.Crop
                )
                // The spacer sits inside the check, so an app without an icon has its name start
                // right at the 16 dp row padding.
                Spacer(modifier = Modifier.size(16.dp))
            }
            Text(
                text = appItem.appName,
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                ),
                color = AppColors.themeTone06,
            )
        }
    }
}
