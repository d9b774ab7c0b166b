/*
 * Builds the whitelist-app picker row for the session page's lazy list. WhiteListItem holds a
 * composable lambda that calls dropDownField with the whitelist icon, title and hint. It also asks
 * for the app list instead of a drop-down, a premium badge and the add-dialog flag.
 * PomodoroWhiteListItem creates a WhiteListItem from its own states and runs that lambda in the
 * item scope it is given.
 */
package app.newsession.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.AppColors
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import androidx.compose.runtime.Composable
import app.res2.ActivityIds
import app.res2.StringIds

/**
 * Lazy-list item for picking a whitelisted app. showWhiteListDialog is the flag that the add
 * button sets.
 */
internal class PomodoroWhiteListItem(
    private val showWhiteListDialog: MutableState<Boolean>,
    private val selectedApp: MutableState<WhiteListAppItem>,
    private val appListState: State<Async<List<WhiteListAppItem>>?>,
    private val viewModel: NewSessionPageViewModel
) {

    /**
     * A new WhiteListItem is built at each composition, but it only keeps references to the same
     * caller-owned states.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The same drop-down as WhiteListItem: title and message, the app row and its add button.
        WhiteListItem(showWhiteListDialog, selectedApp, appListState, viewModel).content(item)
    }
}

/**
 * selectedWhiteListApp and showWhiteListDialog reach dropDownField as MutableState, so that
 * composable can write to the caller's states.
 */
class WhiteListItem(
    private val showWhiteListDialog: MutableState<Boolean>,
    private val selectedWhiteListApp: MutableState<WhiteListAppItem>,
    private val whiteListState: State<Async<List<WhiteListAppItem>>?>,
    private val viewModel: NewSessionPageViewModel
) {
    /**
     * The safe call on whiteListState.value passes null both when no Async is set and when the
     * Async holds no value yet.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        dropDownField(
            assetsIcon = ActivityIds.ic_dtox_whitelist,
            titleText = stringResource(StringIds.whitelist_app_title),
            hintText = stringResource(StringIds.whitelist_app_message),
            showAppList = true,
            showDropDown = false,
            showPremiumBadge = true,
            textName = "",
            addDialogOpen = showWhiteListDialog,
            whiteListAppItemList = whiteListState.value?.invoke(),
            viewModel = viewModel,
            selectedWhiteListApp = selectedWhiteListApp
        )
    }
}
