/*
 * Mavericks-style reducer that copies the new-session page state with an asynchronous search
 * result in getAllAppsSearchedList.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage

import app.newsession.NewSessionPageState
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

object UpdateSearchResultsLambda :
    Function2<NewSessionPageState, Async<Pair<List<WhiteListAppItem>, String>>, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState, data: Async<Pair<List<WhiteListAppItem>, String>>): NewSessionPageState {
          // The Async is stored unchanged, so a Loading or Fail value also replaces earlier search
          // results.
          return state.copy(getAllAppsSearchedList = data)
    }
}
