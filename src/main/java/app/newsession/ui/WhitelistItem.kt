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

/**
 * Lazy-list item for picking a whitelisted app. isEnabled is handed on as the drop-down's
 * isSelected state.
 */
internal class WhitelistItem(
    private val isEnabled: MutableState<Boolean>,
    private val selectedApp: MutableState<WhiteListAppItem?>,
    private val appListState: State<Async<List<WhiteListAppItem>>?>,
    private val viewModel: NewSessionPageViewModel
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyItemScope, composer: Composer, index: Int) {
        // Unlike the other items, this one shows title and message and hides the icon. The list is
        // null when appListState holds no Async or the Async has no value.
        SessionDropDownItem(
            iconId = R.drawable.ic_dtox_whitelist,
            title = stringResource(R.string.whitelist_app_title),
            message = stringResource(R.string.whitelist_app_message),
            shouldShowMessage = true,
            shouldShowTitle = true,
            shouldShowIcon = false,
            message2 = "",
            viewModel = viewModel,
            isSelected = isEnabled,
            stateIndexListWhiteList = appListState.value?.invoke(),
            selectedWhiteList = selectedApp,
            color = AppColors.themeTone13
        )
    }
}
