/*
 * Immutable Mavericks state for the stats page that reducers replace through copy. Async fields
 * start Uninitialized until loaded, total focus time starts as "00h 00m", the date title starts
 * empty and selectedDateMillis starts at 0.
 */
package app.statspage

import android.net.Uri
import app.calendar.CalendarEvent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.HistoryItemDataModel

data class StatsPageState(
    val totalFocusTimeWithSince: Pair<String, String> = Pair("00h 00m", ""),
    val shareImageUri: Async<Uri?>? = Uninitialized,
    val historyItemsList: Async<List<HistoryItemDataModel>> = Uninitialized,
    val historyDisplayItemsList: Async<List<HistoryItemDataModel>> = Uninitialized,
    val calendarEventList: Async<List<CalendarEvent>> = Uninitialized,
    val dateTitle: String = "",
    val selectedDateMillis: Long = 0L
) : MavericksState
