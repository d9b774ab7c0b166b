/*
 * Stateless reducer that puts an async load of categorised drop-down items into the page state; as
 * an object, one shared instance serves every call.
 */
package app.newsession

import app.dropdown.DropDownCategory
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Stores the list in sessionDropDownList only; copy keeps all other state fields unchanged.
 */
object SetSessionDurationListUpdater: Function2<NewSessionPageState, Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState, sessionDropDownList: Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>): NewSessionPageState {
        // The Async wrapper is stored whatever its stage, so a Loading value here is what shows
        // the detox page's loading overlay.
        return state.copy(sessionDropDownList = sessionDropDownList)
    }
}
