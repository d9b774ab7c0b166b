/*
 * A state reducer that stores the given Async app list, whether loading, success or failure, as
 * selectedWhiteListApps and leaves the other fields unchanged.
 */
package app.productivity

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

object SelectWhiteListAppsUpdate :
    (ProductivityOnPageState, Async<List<WhiteListAppItem>>) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState, apps: Async<List<WhiteListAppItem>>) =
        state.copy(selectedWhiteListApps = apps)
}
