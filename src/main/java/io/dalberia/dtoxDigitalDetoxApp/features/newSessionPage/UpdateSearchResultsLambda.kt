package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage

import app.newsession.NewSessionPageState
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

object UpdateSearchResultsLambda :
    Function2<NewSessionPageState, Async<List<WhiteListAppItem>>, NewSessionPageState> {
    /**
     * Only the searched list is replaced, with the Async as given, so loading and failure states
     * are stored too.
     */
    override fun invoke(state: NewSessionPageState, data: Async<List<WhiteListAppItem>>): NewSessionPageState {
          return state.copy(getAllAppsSearchedList = data)
    }
}
