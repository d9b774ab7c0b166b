package io.dalberia.dtoxDigitalDetoxApp.features.statsPage

import api.ApiWithParamsCalls
import app.newsession.ActivityDropDownProvider
import app.statspage.StatsPageState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.Gson
import settingsPage.ContextHolder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class StatsPageViewModel(
    initialState: StatsPageState,
    val apiWithParamsCalls: ApiWithParamsCalls,
    settingsPageRepository: ContextHolder,
    private val newSessionPageRepository: ActivityDropDownProvider
) : MavericksViewModel<StatsPageState>(initialState) {

    /**
     * Keeps only the history items that started on selectedDate and publishes them as
     * displayHistoryList.
     */
    fun getDisplayHistoryList(selectedDate: LocalDate) {
        // Get the start time of the selected date
        val dayStartMillis = selectedDate
            .atStartOfDay(ZoneOffset.UTC) // or your preferred ZoneId
            .toInstant()
            .toEpochMilli()
        // selectedDateMillis updates right away, before the filtered list is ready.
        setState { copy(selectedDateMillis = dayStartMillis) }

        val instantOfStartDay = selectedDate
            .atStartOfDay(ZoneOffset.UTC) // or your preferred ZoneId
            .toInstant()
            .toEpochMilli()

        // The filter runs on the state captured here. History that arrives later is only included
        // on the next call.
        withState { state ->
            suspend {
                // Each start time becomes a calendar date in the device zone, then that date's UTC
                // midnight is compared. Matching is by local date, not by a UTC 24-hour window.
                val list = state.historyItemsList()?.filter {
                    val dateItem =
                        Instant.ofEpochMilli(it.startTime).atZone(ZoneId.systemDefault())
                            .toLocalDate() ?: LocalDate.now()

                    val itemEpoch = dateItem
                        .atStartOfDay(ZoneOffset.UTC) // or your preferred ZoneId
                        .toInstant()
                        .toEpochMilli()

                    // For example, an item at 90_000_000 ms in a UTC device gives epoch day 1, so
                    // its midnight is 86_400_000 and it matches.
                    itemEpoch == instantOfStartDay
                } ?: listOf()

                Timber.d("list==>>" + Gson().toJson(list))
                list
            }.execute(Dispatchers.IO) {
                copy(displayHistoryList = it)
            }
        }
    }

    companion object : MavericksViewModelFactory<StatsPageViewModel, StatsPageState> {

        const val DEFAULT_VERSION = 0

        override fun initialState(viewModelContext: ViewModelContext): StatsPageState? = null

        override fun create(
            viewModelContext: ViewModelContext,
            state: StatsPageState
        ): StatsPageViewModel {
            val apiService = ApiWithParamsCalls
            val apiCalls = apiService

            val settingsRepository = ContextHolder()
            val newSessionRepository = ActivityDropDownProvider()

            return StatsPageViewModel(state,
                apiCalls,
                settingsRepository, newSessionRepository
            )
        }
    }
}
