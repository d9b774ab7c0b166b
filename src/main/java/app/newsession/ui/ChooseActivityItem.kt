/*
 * Renders the lazy-list row for choosing an activity by handing caller-owned states and the view
 * model to SessionDropDownItem. The activity list and the current selection are read at each
 * composition.
 */
package app.newsession.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R
import app.dropdown.DropDownCategory
import app.theme.AppColors
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import java.util.ArrayList

/**
 * isOpen and showDialog go to SessionDropDownItem as MutableState, so that composable can change
 * them. activityState and selectedItem are only read through .value, which makes the row recompose
 * when either of them changes.
 */
internal class ChooseActivityItem(
    private val isOpen: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel,
    private val showDialog: MutableState<Boolean>,
    private val activityState: State<Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>>,
    private val selectedItem: State<NewSessionDropDownItemDataModel?>
) {

    /**
     * The body does not read item; only the states captured in the constructor decide what is
     * drawn.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Same call shape as DetoxGoalItem, but with no isPomodoroMode and no placeholder, so
        // SessionDropDownItem's defaults apply to both. The list is null while activityState has
        // no value.
        SessionDropDownItem(
            icon = R.drawable.ic_select_activity,
            title = stringResource(R.string.choose_an_activity_title),
            description = stringResource(R.string.choose_an_activity_message),
            showAddButton = false,
            showPremiumBadge = false,
            showDropDown = true,
            displayValue = stringResource(R.string.choose),
            expandedState = isOpen,
            viewModel = viewModel,
            items = activityState.value(),
            selectedItem = selectedItem.value,
            showDialog = showDialog,
            selectedColor = AppColors.themeTone13
        )
    }
}
