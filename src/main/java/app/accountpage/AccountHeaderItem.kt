/*
 * Renders the account page title bar as a lazy-list row whose close action hides the account page.
 */
package app.accountpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.detox.ui.PageTitleBar
import io.dalberia.dtoxDigitalDetoxApp.R

class AccountHeaderItem(private val isAccountVisible: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.invoke() {
        // Because remember is keyed on the state object, one BackClickAction is reused across
        // recompositions.
        PageTitleBar(
            iconRes = R.drawable.ic_account_back,
            pageTitle = stringResource(R.string.my_account),
            isClose = remember(isAccountVisible) { BackClickAction(isAccountVisible) }
        )
    }
}
