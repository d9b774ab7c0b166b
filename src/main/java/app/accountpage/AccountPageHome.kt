/*
 * Builds the account page: a scrolling list of spacers, a title bar and settings rows from the
 * view model state, with a sign-out confirmation dialog drawn over it. The caller owns the
 * visibility flag passed in, and both the system back handler and the title bar's close action set
 * it to false. A remembered alert flag links the rows to the dialog: a logout row sets it and the
 * dialog reads it.
 */
package app.accountpage

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.detox.ui.showDialog
import app.detox.ui.LoadingOverlay
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.accountPage.AccountPageViewModel

/**
 * Account page main screen. Lists the account settings items and handles sign out.
 */
@Composable
fun AccountPageHome(isAccountVisible: MutableState<Boolean>) {
    val context: Context = LocalContext.current
    val viewModel: AccountPageViewModel = mavericksViewModel()
    val pageItemsList by viewModel.collectAsState(PageItemsProperty)
    // This is kept across recompositions but not saved, so the dialog starts hidden each time the
    // page enters composition.
    val isAlertVisible = remember { mutableStateOf(false) }

    // This handler is always enabled while the page is composed, so system back is consumed here
    // and only hides the page.
    BackHandler(true) {
        isAccountVisible.value = false
        Analytics.logEvent("Settings", "AccountPageHome", "back_navigation")
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 16.dp)
        ) {
            with(AccountPageComposables) {
                item(content = HeaderSpacer)
                item {
                    with(AccountHeaderItem(isAccountVisible)) { invoke() }
                }
                item(content = ItemSpacer)
                // While the state yields no list, no settings rows are emitted, but the spacers
                // and header still show.
                pageItemsList()?.let { itemList ->
                    items(
                        count = itemList.size,
                        contentType = ItemIndexMapper(NullKeyFunction, itemList),
                        itemContent = { index ->
                            with(SettingsItemContent(itemList, isAlertVisible)) { invoke(index) }
                        }
                    )
                }
                item(content = FooterSpacer)
            }
        }

        showDialog(
            message = stringResource(R.string.signout_alert_message),
            showAlertDialog = isAlertVisible,
            validation = SignOutAction
        )

        LoadingOverlay(context, false, overlayColor = colorResource(R.color.overlay_dark_40))
    }
}
