/*
 * Draws each entry of one drop-down category as a clickable rounded row. Each row has an optional
 * icon, the display text and, for premium entries while no premium subscription is active, a
 * premium badge. A click runs a DropDownItemClick, which forwards the entry to the view model, may
 * set the custom state and flips toggleState. Only the item list of the pair is read, never its
 * category key.
 */
package app.newsession.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.detox.ui.ShrinkingText
import app.dropdown.DropDownCategory
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import java.util.ArrayList

/**
 * isOpen is handed to DropDownItemClick as its customState, so picking a custom activity or
 * duration sets isOpen to true.
 */
internal class NewSessionItemRow(
    private val categoryItems: Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>,
    private val viewModel: NewSessionPageViewModel,
    private val context: Context,
    private val isOpen: MutableState<Boolean>,
    private val toggleState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Rows follow list order; an empty list draws nothing.
        val items = categoryItems.second
        for (dropDownItem in items) {
            // Modifier order matters. The first 8.dp padding sits outside the rounded background
            // and the click area, while the 8/16 padding comes after both. The tappable area
            // therefore matches the visible card, and the text keeps its inset from the card edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .background(color = AppColors.themeTone01, shape = RoundedCornerShape(10.dp))
                    .clickable(onClick = DropDownItemClick(dropDownItem, viewModel, context, isOpen, toggleState))
                    .padding(horizontal = 8.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An entry with a null icon gets neither the image nor the 4.dp spacer, so its
                // text is centered on its own.
                if (dropDownItem.icon != null) {
                    Image(
                        painter = painterResource(dropDownItem.icon),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.size(4.dp))
                }
                // The text style is the theme's h5 with the size, weight and alignment overridden.
                ShrinkingText(
                    text = dropDownItem.displayItem,
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    ),
                    color = AppColors.themeText
                )
                // Premium items get a badge while no premium subscription is active
                if (dropDownItem.isPremium && !DToxSharedPrefs.PREMIUM_SUB_STATUS) {
                    // This spacer is drawn only along with the badge, keeping it 8.dp from the
                    // text.
                    Spacer(Modifier.size(8.dp))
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
