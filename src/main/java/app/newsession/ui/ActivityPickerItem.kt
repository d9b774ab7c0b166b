package app.newsession.ui

import com.airbnb.mvrx.Async
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.res2.ActivityIds
import app.res2.StringIds
import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Lazy-list row for choosing an activity. The list and the current selection are read from State,
 * so the row recomposes when either changes.
 */
class ActivityPickerItem(
    private val isDropDownOpen: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel,
    private val isKeyboardOpen: MutableState<Boolean>,
    private val activityListState: State<Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>>,
    private val selectedActivityState: State<NewSessionDropDownItemDataModel?>
) {
    /**
     * The keyboard MutableState is handed on as showWhiteListApps. This picker is searchable and
     * is neither the second nor the reason drop-down.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        dropDownField(
            assetsIcon = ActivityIds.ic_select_activity,
            titleText = stringResource(StringIds.choose_an_activity_title),
            hintText = stringResource(StringIds.choose_an_activity_message),
            isSecondDropDown = false,
            isReasonDropDown = false,
            isSearchable = true,
            textName = stringResource(StringIds.choose),
            isDropDownOpen = isDropDownOpen,
            listData = activityListState.value(),
            viewModel = viewModel,
            selectedReason = selectedActivityState.value,
            showWhiteListApps = isKeyboardOpen
        )
    }
}
