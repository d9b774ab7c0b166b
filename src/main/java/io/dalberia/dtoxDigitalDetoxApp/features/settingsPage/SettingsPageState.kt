/*
 * Holds the settings rows as a Mavericks Async value, which stays Uninitialized until the view
 * model loads them.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.settingsPage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

data class SettingsPageState(
    val appSettings: Async<List<SettingsPageDataModel>> = Uninitialized
) : MavericksState
