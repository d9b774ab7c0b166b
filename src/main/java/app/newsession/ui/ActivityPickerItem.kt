/*
 * Builds a lazy-list item that draws the activity chooser through dropDownField. It reads the
 * activity list and the current selection from State holders, so the item recomposes when either
 * changes. The drop-down open flag and the custom-dialog flag are MutableStates owned by the
 * caller and written through shared references.
 */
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
 * Holds only its constructor values, and nothing runs until content is used as an item inside a
 * lazy list. The Async is unwrapped with its invoke operator, so dropDownField can receive null
 * before the list has loaded.
 */
class ActivityPickerItem(
    private val isDropDownOpen: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel,
    private val showCustomActivityDialog: MutableState<Boolean>,
    private val activityListState: State<Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>>,
    private val selectedActivityState: State<NewSessionDropDownItemDataModel?>
) {
    /**
     * The custom activity dialog's flag is handed on as addDialogOpen. This picker shows its
     * drop-down, with no app list and no premium badge.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        dropDownField(
            assetsIcon = ActivityIds.ic_select_activity,
            titleText = stringResource(StringIds.choose_an_activity_title),
            hintText = stringResource(StringIds.choose_an_activity_message),
            showAppList = false,
            showPremiumBadge = false,
            showDropDown = true,
            textName = stringResource(StringIds.choose),
            isDropDownOpen = isDropDownOpen,
            listData = activityListState.value(),
            viewModel = viewModel,
            selectedItem = selectedActivityState.value,
            addDialogOpen = showCustomActivityDialog
        )
    }
}
