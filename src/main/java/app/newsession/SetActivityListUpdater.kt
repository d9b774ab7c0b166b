/*
 * Two-argument reducer that stores the Async passed in as it is, whether Uninitialized, Loading,
 * Success or Fail.
 */
package app.newsession

import app.dropdown.DropDownCategory
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Reducer that replaces only activityList with the given Async; copy keeps every other state field
 * unchanged.
 */
object SetActivityListUpdater: Function2<NewSessionPageState, Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>, NewSessionPageState> {
    /**
     * Each item group keeps its category alongside it, as pairs, in the order given.
     */
    override fun invoke(state: NewSessionPageState, activityList: Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>): NewSessionPageState {
        return state.copy(activityList = activityList)
    }
}
