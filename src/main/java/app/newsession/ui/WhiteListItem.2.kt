package app.newsession.ui

import X2.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.res2.ActivityIds
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

/**
 * Lazy-list row for picking a whitelisted app. The picked app is held in a MutableState that may
 * be null.
 */
class WhiteListItem(
    private val showWhiteListDialog: MutableState<Boolean>,
    private val selectedWhiteListApp: MutableState<WhiteListAppItem?>,
    private val whiteListState: State<b_2<List<WhiteListAppItem>>?>,
    private val viewModel: NewSessionPageViewModel
) {
    /**
     * textName is empty here. The whitelist State itself may hold null, and then a null list is
     * passed on rather than an empty one.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        dropDownField(
            assetsIcon = ActivityIds.ic_dtox_whitelist,
            titleText = stringResource(StringIds.whitelist_app_title),
            hintText = stringResource(StringIds.whitelist_app_message),
            isSecondDropDown = true,
            isSearchable = false,
            isReasonDropDown = true,
            textName = "",
            showWhiteListApps = showWhiteListDialog,
            whiteListAppItemList = whiteListState.value?.a(),
            viewModel = viewModel,
            selectedWhiteListApp = selectedWhiteListApp
        )
    }
}
