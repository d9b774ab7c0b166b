/*
 * Two-argument reducer that stores the app-list Async as given, so loading and failure states
 * reach the page as well as results.
 */
package app.newsession

import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

/**
 * Reducer that replaces only getAllAppsList with the given Async; copy keeps every other state
 * field unchanged.
 */
object SetAllAppsListUpdater: Function2<NewSessionPageState, Async<List<WhiteListAppItem>>, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState, allAppsList: Async<List<WhiteListAppItem>>): NewSessionPageState {
        return state.copy(getAllAppsList = allAppsList)
    }
}
