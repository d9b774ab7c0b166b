/*
 * Renders the items of one dropdown section as tappable rounded rows. invoke walks the item list,
 * the second element of the pair, in order and emits one Row per item. Each row shows an optional
 * icon, the item's display text through ShrinkingText, and a premium badge when the item is
 * premium and the stored subscription flag is false. The view model, context and the two
 * MutableState flags are not read here; they are only passed to DropDownItemClickAction from each
 * row's click handler, so those flags are state shared with whoever owns them.
 */
package app.newsession.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import app.detox.ui.ShrinkingText
import app.theme.AppColors
import app.dropdown.DropDownCategory

/**
 * The DropDownCategory in the first element of dropDownItems is never read here; only the item
 * list decides what is drawn.
 */
class DropDownItemContent(
    private val dropDownItems: Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>,
    private val viewModel: NewSessionPageViewModel,
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val dropDownExpanded: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            // Rows are emitted in list order. An empty list emits nothing into the enclosing
            // layout.
            dropDownItems.second.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .background(AppColors.dropDownItemBackground, RoundedCornerShape(10.dp))
                        .clickable { DropDownItemClickAction(item, viewModel, context, showDialog, dropDownExpanded) }
                        .padding(horizontal = 8.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its 4.dp spacer appear only when item.icon is non-null, so
                    // text-only items stay centred with no leading gap.
                    item.icon?.let { iconRes ->
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                    }
                    // ShrinkingText takes its arguments by position: the display string, an h5
                    // style overridden to 16sp SemiBold centred, then the theme tone colour.
                    ShrinkingText(
                        item.displayItem,
                        MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        ),
                        AppColors.themeTone01
                    )
                    // premium badge is shown only to users without an active subscription
                    if (item.isPremium && !DToxSharedPrefs.PREMIUM_SUB_STATUS) {
                        // This 8.dp spacer separates the badge from the text and exists only
                        // together with the badge.
                        Spacer(modifier = Modifier.size(8.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_feature_premium),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
    }
}
