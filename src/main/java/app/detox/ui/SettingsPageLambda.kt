/*
 * Bundles one settings model with its two callbacks in a private class. Calling the object inside
 * composition then draws SettingsItem with exactly those values, passed through unchanged.
 */
package app.detox.ui

import androidx.compose.runtime.Composable
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

// Re-invokes SettingsItem with the captured arguments
private class SettingsPageLambda(
    private val model: SettingsPageDataModel,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SettingsItem(
            settingsPageDataModel = model,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction
        )
    }
}
