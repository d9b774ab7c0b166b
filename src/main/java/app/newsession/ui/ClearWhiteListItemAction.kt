/*
 * Resets the held whitelist item to a new default WhiteListAppItem whenever it is invoked as a
 * click callback.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

class ClearWhiteListItemAction(val itemState: MutableState<WhiteListAppItem>) : () -> Unit {
    override fun invoke() {
        itemState.value = WhiteListAppItem()
    }
}
