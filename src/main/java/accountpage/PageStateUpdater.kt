/*
 * Reducer that ignores the previous state and returns a new one holding only the given async row
 * list result.
 */
package accountpage

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

class PageStateUpdater {
    companion object {
        val instance =
            { _: AccountPageState, itemsListAsyncResult: Async<List<SettingsPageDataModel>> ->
                AccountPageState(pageItemsList = itemsListAsyncResult)
            }
    }
}
