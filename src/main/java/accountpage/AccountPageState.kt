/*
 * Single-field Mavericks state; the row list starts Uninitialized and then carries the async load
 * result.
 */
package accountpage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

data class AccountPageState(
    val pageItemsList: Async<List<SettingsPageDataModel>> = Uninitialized
) : MavericksState
