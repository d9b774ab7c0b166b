/*
 * Filters the app list held in the page state by a search query and returns the matches paired
 * with the query that produced them.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage

import app.newsession.NewSessionPageState
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

class SearchAppListFilter(val query: String, val state: NewSessionPageState) {
    // Matches app names case-insensitively; an empty query returns every app.
    public fun filter(): Pair<List<WhiteListAppItem>, String> {
        if (query.length == 0) {
            return Pair(state.getAllAppsList.invoke() ?: listOf(), query)
        }
        else {
            val resultList = state.getAllAppsList.invoke()?.filter {
                it.appName.lowercase().contains(query.lowercase())
            }
            // A null list from the state gives an empty result rather than null.
            return Pair(resultList ?: listOf(), query)
        }
    }
}
