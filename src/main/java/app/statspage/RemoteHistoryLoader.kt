/*
 * Builds the stats history list from the remote history endpoint and publishes summary totals to
 * the view model. Activity options are flattened first, so each history record can be matched by
 * activity id for its name and icon. Durations are then summed and the earliest start time is
 * formatted, and both go into state before the list is returned.
 */
package app.statspage

import app.res2.ActivityIds
import app.time.TimeFormatter
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.StatsPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.HistoryItemDataModel
import org.joda.time.format.DateTimeFormat
import org.joda.time.DateTime

internal class RemoteHistoryLoader(
    private val viewModel: StatsPageViewModel
) {
    suspend fun load(): List<HistoryItemDataModel> {
        val allActivities = mutableListOf<NewSessionDropDownItemDataModel>()
        // Group keys are ignored, and every option from every group is merged for lookup by id.
        for ((_, list) in viewModel.newSessionRepository.buildActivityOptions()) {
            allActivities.addAll(list)
        }

        val apiResponse = viewModel.apiWithParamsCalls.fetchHistory(DtoxHistoryApiParam())
        val historyResponse = apiResponse.body()
        // A missing body or data gives an empty list, so the total becomes a sum of zero and the
        // since-date is empty.
        val historyItemsList = historyResponse?.data?.map { data ->
            val activityDetails = allActivities.firstOrNull { it.itemId == data.activityId }

            HistoryItemDataModel(
                startTime = data.startTime ?: 0L,
                duration = data.duration?.toLong() ?: 0L,
                activity = if (data.activityName.isNullOrEmpty()) {
                    activityDetails?.displayItem ?: ""
                } else {
                    data.activityName
                } ?: "",
                type = data.type,
                icon = activityDetails?.icon ?: ActivityIds.activity_custom,
                totalSessions = data.sessionCount,
                sessionsCompleted = data.completeCount,
                relaxTime = data.relaxTime
            )
        } ?: emptyList()

        val totalFocusTime = TimeFormatter.format(110, historyItemsList.sumOf { it.duration })
        // Date of the earliest session, empty when there is no history
        val firstSessionTime = historyItemsList.minByOrNull { it.startTime }
            ?.startTime
            ?.let { DateTimeFormat.forPattern("MMM dd, yyyy").print(DateTime(it)) }
            ?: ""

        // This state update is a side effect of load and happens before the list is returned.
        viewModel.updateState {
            copy(
                totalFocusTimeWithSince = Pair(totalFocusTime, firstSessionTime)
            )
        }
        return historyItemsList
    }
}
