package app.statspage

import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.HistoryItemDataModel

/**
 * Replaces the whole stored history with the result rather than merging it.
 */
internal val ExecuteResultReducer: StatsPageState.(X2.b_2<List<HistoryItemDataModel>>) -> StatsPageState = {
    copy(historyItemsList = it)
}
