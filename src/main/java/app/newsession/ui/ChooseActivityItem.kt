package app.newsession.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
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
 * Lazy-list item for the activity drop-down. Its states belong to the caller and are read on each
 * composition.
 */
internal class ChooseActivityItem(
    private val isOpen: MutableState<Boolean>,
    private val viewModel: NewSessionPageViewModel,
    private val isSelected: MutableState<Boolean>,
    private val activityState: State<Async<List<Pair<DropDownCategory, ArrayList<NewSessionDropDownItemDataModel>>>>>,
    private val selectedItem: State<NewSessionDropDownItemDataModel?>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyItemScope, composer: Composer, index: Int) {
        // Same call shape as DetoxGoalItem, but with no arrow flag and no message3, so
        // SessionDropDownItem's defaults apply to both. The list is null while activityState has
        // no value.
        SessionDropDownItem(
            iconId = R.drawable.ic_select_activity,
            title = stringResource(R.string.choose_an_activity_title),
            message = stringResource(R.string.choose_an_activity_message),
            shouldShowMessage = false,
            shouldShowTitle = false,
            shouldShowIcon = true,
            message2 = stringResource(R.string.choose),
            isOpen = isOpen,
            viewModel = viewModel,
            stateIndexList = activityState.value(),
            selectedState = selectedItem.value,
            isSelected = isSelected,
            color = AppColors.themeTone13
        )
    }
}
