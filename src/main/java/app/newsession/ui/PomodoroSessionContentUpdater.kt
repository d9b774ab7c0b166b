/*
 * Holds the seventeen values that NewSessionHeader takes, so they can be gathered up front and
 * rendered later. Constructing it composes nothing; calling the composable invoke passes every
 * stored value on unchanged, in declaration order. Unlike PomodoroSessionContent, it requires a
 * non-null selectedWhiteListApp and a non-null option list whose entries are ArrayLists.
 */
package app.newsession.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

class PomodoroSessionContentUpdater(
    val icon: Int,
    val title: String,
    val subtitle: String,
    val isPomodoroMode: Boolean,
    val showAddButton: Boolean,
    val showPremiumBadge: Boolean,
    val showDropDown: Boolean,
    val label: String,
    val dropDownExpandedState: MutableState<Boolean>?,
    val dropDownOptions: List<Pair<DropDownCategory, ArrayList<NewSessionDropDownItemDataModel>>>,
    val viewModel: NewSessionPageViewModel,
    val selectedDropDownModel: NewSessionDropDownItemDataModel?,
    val addAppState: MutableState<Boolean>,
    val whiteListApps: List<WhiteListAppItem>?,
    val selectedWhiteListApp: MutableState<WhiteListAppItem>,
    val color: Color,
    val tag: String
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so swapping two of the same type, such as title and
        // subtitle or label and tag, would still compile.
        NewSessionHeader(
            icon,
            title,
            subtitle,
            isPomodoroMode,
            showAddButton,
            showPremiumBadge,
            showDropDown,
            label,
            dropDownExpandedState,
            dropDownOptions,
            viewModel,
            selectedDropDownModel,
            addAppState,
            whiteListApps,
            selectedWhiteListApp,
            color,
            tag
        )
    }
}
