package io.dalberia.dtoxDigitalDetoxApp.features.statsPage

import android.graphics.Bitmap
import api.ApiWithParamsCalls
import app.calendar.CalendarEvent
import app.newsession.ActivityDropDownProvider
import app.statspage.CalendarEventUpdater
import app.statspage.ExecuteResultReducer
import app.statspage.ExecuteStateReducer
import app.statspage.RemoteHistoryLoader
import app.statspage.SetDateTitleLambda
import app.statspage.ShareImageSaver
import app.statspage.StatsPageState
import app.statspage.getCalendarEvents
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.Success
import com.google.gson.Gson
import logging.AppLogger
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers

class StatsPageViewModel(
    initialState: StatsPageState,
    val apiWithParamsCalls: ApiWithParamsCalls,
    val newSessionRepository: ActivityDropDownProvider
) : MavericksViewModel<StatsPageState>(initialState) {

    /** Loads the signed-in user's whole history from the server into historyItemsList. */
    fun loadAllHistory() {
        suspend { RemoteHistoryLoader(this).load() }.execute(Dispatchers.IO, reducer = ExecuteResultReducer)
    }

    /** Lets the view model's helpers (RemoteHistoryLoader) change the state. */
    internal fun updateState(reducer: StatsPageState.() -> StatsPageState) = setState(reducer)

    /** Hands the calendar's event days, one for each day of the loaded history, to onLoaded. */
    fun loadCalendarEvents(onLoaded: (List<CalendarEvent>) -> Unit) = withState { onLoaded(it.getCalendarEvents()) }

    fun onCalendarEventsLoaded(events: List<CalendarEvent>) = setState { CalendarEventUpdater(this, Success(events)) }

    /** Writes the shared card to the cache and puts its content uri into shareImageUri. */
    fun saveShareImage(bitmap: Bitmap?) {
        suspend { ShareImageSaver(bitmap).save() }.execute(Dispatchers.IO, reducer = ExecuteStateReducer)
    }

    /** Clears the shared image's uri once the share sheet has been opened. */
    fun clearShareImageUri() = setState { copy(shareImageUri = null) }

    /**
     * Keeps only the history items that started on selectedDate and publishes them as
     * historyDisplayItemsList, with the date as the title above them.
     */
    fun getHistoryForDate(selectedDate: LocalDate) {
        // Get the start time of the selected date
        val dayStartMillis = selectedDate
            .atStartOfDay(ZoneOffset.UTC) // or your preferred ZoneId
            .toInstant()
            .toEpochMilli()
        // selectedDateMillis updates right away, before the filtered list is ready.
        setState { copy(selectedDateMillis = dayStartMillis) }
        setState(SetDateTitleLambda(selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))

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

                AppLogger.d("list==>>" + Gson().toJson(list))
                list
            }.execute(Dispatchers.IO) {
                copy(historyDisplayItemsList = it)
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

            val newSessionRepository = ActivityDropDownProvider()

            return StatsPageViewModel(state,
                ApiWithParamsCalls,
                newSessionRepository
            )
        }
    }
}
