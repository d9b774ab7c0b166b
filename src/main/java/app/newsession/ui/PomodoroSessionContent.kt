/*
 * Draws one section of the new-session screen as a Compose column. It shows either a header row
 * with icon, title, subtitle, optional premium badge and add button, or, in pomodoro mode, two
 * fixed duration columns. Below that it may add a horizontal row of white-listed apps and a
 * bordered drop-down trigger whose arrow rotates with the expanded state. The caller owns the
 * MutableState flags. This class reads them during composition and flips them from click handlers,
 * so whoever observes addAppState or dropDownExpandedState reacts to those taps. The expanded
 * options are drawn by SessionSectionsAnimatedContent inside an AnimatedVisibility.
 */
package app.newsession.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import androidx.compose.foundation.border
import app.theme.newBlack
import app.theme.newBlack_three
import app.theme.pageTextColor

/**
 * Constructing this holds the inputs and renders nothing; the UI appears when invoke is called
 * from composable code. If dropDownExpandedState is null, the trigger tap does nothing, the arrow
 * stays at 0 degrees and no options panel is drawn. If selectedWhiteListApp is null, the app row
 * is hidden.
 */
class PomodoroSessionContent(
    val isPomodoroMode: Boolean,
    val showAddButton: Boolean,
    val whiteListApps: List<WhiteListAppItem>?,
    val showDropDown: Boolean,
    val dropDownBorderColor: Color,
    val dropDownBackgroundColor: Color,
    val dropDownExpandedState: MutableState<Boolean>?,
    val icon: Int,
    val addAppState: MutableState<Boolean>,
    val subtitle: String,
    val title: String,
    val showPremiumBadge: Boolean,
    val selectedWhiteListApp: MutableState<WhiteListAppItem>?,
    val dropDownLabel: Pair<String, Color>,
    val selectedDropDownModel: NewSessionDropDownItemDataModel?,
    val dropDownOptions: List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>?,
    val viewModel: NewSessionPageViewModel
) {

    /**
     * Because this reads dropDownExpandedState.value during composition, flipping that state
     * recomposes the section, which toggles the panel and re-targets the arrow animation.
     */
    @Composable
    operator fun invoke() {
        // The 16 dp padding applies on every side of the whole section, both header variants and
        // the drop-down included.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            //region pomodoro session content
            if (!isPomodoroMode) {
                // Both header branches test the same flag, so exactly one of the two header
                // variants is drawn.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative; its null contentDescription keeps accessibility
                    // services from announcing it.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(42.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    // weight(1f) gives the text column whatever width is left after the fixed 42
                    // dp icon, the spacers and the optional add button, which keeps the button at
                    // the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = title,
                                color = pageTextColor,
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )
                            )

                            // The badge needs both the caller's request and a false premium flag
                            // in shared prefs. For example, showPremiumBadge true with
                            // PREMIUM_SUB_STATUS false shows it, while a subscriber never sees it.
                            if (showPremiumBadge && !DToxSharedPrefs.PREMIUM_SUB_STATUS) {
                                Spacer(modifier = Modifier.size(8.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_feature_premium),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }

                        // The subtitle sits under the title row at 12 sp, with no line limit, so
                        // long text wraps.
                        Text(
                            text = subtitle,
                            color = pageTextColor,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                        )
                    }

                    // The same showAddButton flag also gates the white-list app row further down,
                    // so hiding the button hides that row too.
                    if (showAddButton) {
                        Spacer(modifier = Modifier.size(16.dp))
                        // A tap only raises addAppState to true; nothing in this file sets it back
                        // to false.
                        Image(
                            painter = painterResource(id = R.drawable.ic_add),
                            contentDescription = null,
                            modifier = Modifier
                                .size(42.dp)
                                .clickable { addAppState.value = true },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }

            // The pomodoro branch uses fixed string resources only; icon, title, subtitle, badge
            // and add button are ignored here.
            if (isPomodoroMode) {
                // SpaceAround gives each of the two columns equal space on both sides across the
                // full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        // A single line with ellipsis keeps a long translation from wrapping and
                        // unbalancing the two columns.
                        Text(
                            text = stringResource(id = R.string.pomodoro_time),
                            color = newBlack,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.session_duration),
                            color = newBlack_three,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    // The break column mirrors the session column's styling so both pairs line up.
                    Column {
                        Text(
                            text = stringResource(id = R.string.pomodoro_break_time),
                            color = newBlack,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.short_break),
                            color = newBlack_three,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
            //endregion

            //region white list apps
            if (showAddButton) {
                // The row needs a non-empty list and a selection state. isNullOrEmpty covers both
                // null and empty, so an empty list draws nothing, not even the 16 dp spacer.
                if (!whiteListApps.isNullOrEmpty() && selectedWhiteListApp != null) {
                    Spacer(modifier = Modifier.size(16.dp))
                    // WhiteListRowContent builds the LazyRow items from the list and receives the
                    // shared selection state.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        content = WhiteListRowContent(whiteListApps, selectedWhiteListApp)
                    )
                }
            }
            //endregion

            //region drop down section
            if (showDropDown) {
                // The 26 dp gap separates the trigger from whichever header content came before
                // it.
                Spacer(modifier = Modifier.size(26.dp))
                // Modifier order matters. Border and background come before padding so they cover
                // the padded box. Clickable also comes before padding, so the whole box, padding
                // included, is the touch target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(2.dp, dropDownBorderColor, RoundedCornerShape(10.dp))
                        .background(color = dropDownBackgroundColor, shape = RoundedCornerShape(10.dp))
                        .clickable {
                            // The toggle inverts the shared state. The arrow below reads it too,
                            // animating to -180 degrees over 500 ms when it becomes true and back
                            // to 0 when false.
                            dropDownExpandedState?.let { it.value = !it.value }
                        }
                        .padding(horizontal = 18.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 22 dp spacer on the left matches the 22 dp arrow on the right, so the
                    // centred label sits in the visual middle of the box.
                    Spacer(modifier = Modifier.size(22.dp))
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The null-safe check lets selectedDropDownModel.icon be used as non-null
                        // below. Without a selected model or icon, only the label text is shown.
                        if (selectedDropDownModel?.icon != null) {
                            // The icon, text and arrow all take dropDownLabel.second, so the
                            // caller sets one colour for the whole trigger.
                            Icon(
                                painter = painterResource(id = selectedDropDownModel.icon),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = dropDownLabel.second
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                        }
                        Text(
                            text = dropDownLabel.first,
                            color = dropDownLabel.second,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    // the arrow turns upside down while the options are expanded
                    Icon(
                        painter = painterResource(id = R.drawable.ic_down_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .graphicsLayer(
                                rotationZ = animateFloatAsState(
                                    targetValue = if (dropDownExpandedState?.value == true) -180f else 0f,
                                    animationSpec = tween(durationMillis = 500)
                                ).value
                            ),
                        tint = dropDownLabel.second
                    )
                }
            }

            // This panel lies outside the showDropDown check, so its visibility depends on the
            // expanded state alone; a null state draws nothing.
            dropDownExpandedState?.let {
                // AnimatedVisibility animates the panel in and out whenever the expanded value
                // changes, rather than swapping it instantly.
                androidx.compose.animation.AnimatedVisibility(visible = it.value) {
                    // The panel gets the same border colour as the trigger, the possibly null
                    // option list, the view model, and both shared states. It is then invoked with
                    // the AnimatedVisibilityScope passed as this.
                    SessionSectionsAnimatedContent(
                        dropDownBorderColor,
                        dropDownOptions,
                        viewModel,
                        it,
                        addAppState
                    )(this)
                }
            }
            //endregion
        }
    }
}
