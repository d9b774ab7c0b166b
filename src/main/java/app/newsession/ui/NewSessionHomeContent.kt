/*
 * Builds the new-session screen in Compose: a header block with an icon, a title and subtitle, an
 * optional premium badge and add button, plus an optional app row and a tappable drop-down field
 * whose list animates open below it. Open and closed states live in MutableState holders passed in
 * by the caller, such as dropDownExpanded and addDialogOpen, which the header, field and list all
 * read or flip. Two LazyListScope extensions add items to a caller's lazy list: a title bar whose
 * close action logs an analytics event before setting backClicked, and a detox-goal item that
 * builds a fixed-text field from observed view-model state.
 */
package app.newsession.ui

import app.analytics.Analytics
import com.airbnb.mvrx.Async
import androidx.compose.foundation.lazy.items
import app.detox.ui.PageTitleBar
import app.dropdown.DropDownCategory
import app.res2.DrawableIds
import app.res2.StringIds
import app.theme.AppColors
import androidx.compose.foundation.border
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws the header, then the optional app row, then the optional drop-down field and list, in that
 * order. The nullable holders switch features off: with dropDownExpanded null, tapping the field
 * does nothing and no list is shown; with selectedApp null, or whiteListApps null or empty, the
 * app row is skipped.
 */
@Composable
internal fun NewSessionHomeContent(
    showAppList: Boolean,
    whiteListApps: List<WhiteListAppItem>?,
    selectedApp: MutableState<WhiteListAppItem>?,
    showDropDown: Boolean,
    selectedItem: Pair<String, Color>,
    dropDownExpanded: MutableState<Boolean>?,
    dropDownItems: List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>?,
    iconResId: Int,
    title: String,
    subtitle: String,
    showPremiumBadge: Boolean,
    selectedDropDownItem: NewSessionDropDownItemDataModel?,
    addDialogOpen: MutableState<Boolean>,
    backgroundColor: Color,
    viewModel: NewSessionPageViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(42.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.size(16.dp))
            // weight(1f) gives the title column all width left over after the icon, which pushes
            // the add button to the far end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        title,
                        color = AppColors.themeTone01,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                    )
                    // The badge needs both the caller's flag and a false
                    // DToxSharedPrefs.PREMIUM_SUB_STATUS, so it stays hidden whenever that
                    // preference is true.
                    if (showPremiumBadge && !DToxSharedPrefs.PREMIUM_SUB_STATUS) {
                        Spacer(Modifier.size(8.dp))
                        Image(
                            painterResource(DrawableIds.ic_feature_premium),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                Text(
                    subtitle,
                    color = AppColors.themeTone01,
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                )
            }
            // The add button only sets addDialogOpen to true. The same holder is passed to the
            // drop-down list, and the caller owns it and reacts to the change.
            if (showAppList) {
                Spacer(Modifier.size(16.dp))
                Image(
                    painterResource(DrawableIds.ic_add),
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clickable { addDialogOpen.value = true },
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The isNullOrEmpty check lets the compiler treat whiteListApps as non-null inside, and
        // together with the selectedApp check it guarantees both arguments of WhiteListAppItemRow
        // are non-null.
        if (showAppList && !whiteListApps.isNullOrEmpty() && selectedApp != null) {
            Spacer(Modifier.size(16.dp))
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                // items is given only a count, so each call receives the index it and looks the
                // app up itself. The returned function is invoked with the item scope and that
                // index.
                items(whiteListApps.size) { WhiteListAppItemRow(whiteListApps, selectedApp)(this, it) }
            }
        }

        if (showDropDown) {
            Spacer(Modifier.size(26.dp))
            // The border and background share a 10.dp corner radius, so the fill matches the
            // outline. Padding comes after clickable, so the padded area is part of the tap
            // target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(2.dp, AppColors.border, RoundedCornerShape(10.dp))
                    .background(backgroundColor, RoundedCornerShape(10.dp))
                    .clickable { dropDownExpanded?.let { it.value = !it.value } }
                    .padding(horizontal = 18.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This 22.dp spacer mirrors the 22.dp arrow on the right. With equal widths on
                // both sides, the weighted middle row keeps the label centred in the field.
                Spacer(Modifier.size(22.dp))
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is drawn only when an item is selected and it has one. Its tint and
                    // the label colour both come from selectedItem.second, so they always match.
                    if (selectedDropDownItem?.icon != null) {
                        Icon(
                            painterResource(selectedDropDownItem.icon),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = selectedItem.second
                        )
                        Spacer(Modifier.size(4.dp))
                    }
                    Text(
                        selectedItem.first,
                        color = selectedItem.second,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // The arrow turns upside down while the list is expanded
                val arrowRotation by animateFloatAsState(
                    targetValue = if (dropDownExpanded != null && dropDownExpanded.value) -180f else 0f,
                    animationSpec = tween(500)
                )
                // rotationZ applies the animated angle without changing layout. Expanding moves it
                // from 0 to -180 degrees over 500 ms, and collapsing moves it back.
                Icon(
                    painterResource(DrawableIds.ic_down_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp)
                        .graphicsLayer(rotationZ = arrowRotation),
                    tint = selectedItem.second
                )
            }
        }

        // AnimatedVisibility animates the list in and out each time dropDownExpanded.value
        // changes. The list gets the same expanded holder, so it can collapse itself.
        if (dropDownExpanded != null) {
            AnimatedVisibility(visible = dropDownExpanded.value) {
                SessionDropDownContent(dropDownExpanded, addDialogOpen, viewModel, dropDownItems)(this)
            }
        }
    }
}

/**
 * Adds the page title bar to the lazy list as a single item with a close icon and the new-session
 * title.
 */
internal fun LazyListScope.newSessionPageTitleItem(backClicked: MutableState<Boolean>) {
    item {
        // remember with no keys builds the lambda once and keeps it across recompositions. It logs
        // the back-button event first, then sets backClicked.value, so the event is recorded
        // before the caller reacts to the flag.
        val onBackClick = remember {
            {
                Analytics.logEvent("SessionPage", "NewSessionPageHome", "back_button")
                backClicked.value = true
            }
        }
        PageTitleBar(
            DrawableIds.ic_close,
            stringResource(StringIds.new_ession_page_title),
            isClose = onBackClick
        )
    }
}

/**
 * Adds one item holding the detox-goal drop-down field, built with fixed icon and text resources,
 * three fixed flags, the choose label and two trailing nulls.
 */
internal fun LazyListScope.detoxGoalItem(
    dropDownExpanded: MutableState<Boolean>,
    viewModel: NewSessionPageViewModel,
    addDialogOpen: MutableState<Boolean>,
    dropDownItemsState: State<Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>>,
    selectedDropDownItemState: State<NewSessionDropDownItemDataModel?>
) {
    // The states are read inside the item lambda, so a change to the item list or the selection
    // recomposes only this item. dropDownItemsState.value() gives the list when the Async holds a
    // value and null otherwise.
    item {
        dropDownField(
            DrawableIds.ic_dtox_goal,
            stringResource(StringIds.set_a_detox_goal_title),
            stringResource(StringIds.set_a_detox_goal_message),
            false,
            false,
            true,
            stringResource(StringIds.choose),
            dropDownExpanded,
            dropDownItemsState.value(),
            viewModel,
            selectedDropDownItemState.value,
            addDialogOpen,
            null,
            null
        )
    }
}
