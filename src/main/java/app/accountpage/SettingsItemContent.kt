/*
 * Renders one settings row per list index, wiring the row's first action to a logout handler that
 * shares the page's alert flag.
 */
package app.accountpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import app.detox.ui.SettingsItem
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

class SettingsItemContent(
    private val items: List<SettingsPageDataModel>,
    private val isAlertVisible: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val settingsModel = items[index]
        SettingsItem(
            settingsPageDataModel = settingsModel,
            onFirstAction = remember(settingsModel) { LogoutClickAction(settingsModel, isAlertVisible) },
            null
        )
    }
}
