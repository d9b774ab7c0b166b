/*
 * Reducer that copies the async history-list result into the stats page state.
 */
package app.statspage

import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.HistoryItemDataModel

internal val ExecuteResultReducer: StatsPageState.(com.airbnb.mvrx.Async<List<HistoryItemDataModel>>) -> StatsPageState = {
    copy(historyItemsList = it)
}
