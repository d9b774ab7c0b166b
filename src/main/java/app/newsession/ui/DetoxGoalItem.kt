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
 * Lazy-list item for the detox goal drop-down. The open, dialog and goal states belong to the
 * caller and are read on each composition, so the item redraws when they change.
 */
internal class DetoxGoalItem(
    private val isOpen: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel,
    private val showDialog: MutableState<Boolean>,
    private val goalState: State<Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>>,
    private val selectedItem: State<NewSessionDropDownItemDataModel?>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Title, message and icon are resolved but hidden: isPomodoroMode shows the session and
        // break times in their place, above the drop-down and its arrow.
        // goalState.value() gives the loaded list, or null while the Async holds none.
        SessionDropDownItem(
            icon = R.drawable.ic_dtox_goal,
            title = stringResource(R.string.set_a_detox_goal_title),
            description = stringResource(R.string.set_a_detox_goal_message),
            showAddButton = false,
            showPremiumBadge = false,
            showDropDown = true,
            isPomodoroMode = true,
            displayValue = stringResource(R.string.pomodoro_session),
            expandedState = isOpen,
            items = goalState.value(),
            viewModel = viewModel,
            selectedItem = selectedItem.value,
            showDialog = showDialog,
            selectedColor = AppColors.themeTone13,
            placeholder = stringResource(R.string.pomodoro_session)
        )
    }
}
