/*
 * Derives one calendar event per distinct start day from the loaded history and passes them to the
 * stats page view model.
 */
package app.statspage

import app.calendar.CalendarEvent
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.StatsPageViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.datetime.toKotlinLocalDate

// One calendar event for each distinct day on which a history item started.
internal inline fun StatsPageState.getCalendarEvents(): List<CalendarEvent> =
  historyItemsList()?.map {
    // The local day becomes UTC midnight millis so that items on the same day collapse in the set,
    // where the first-seen order is kept.
    val date = Instant.ofEpochMilli(it.startTime).atZone(ZoneId.systemDefault()).toLocalDate() ?: LocalDate.now()
    date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
  }?.toSet()?.toList()?.map {
    // Reading the millis back in UTC gives the same day, so an item starting at 23:30 local on May
    // 3 stays May 3.
    CalendarEvent((Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() ?: LocalDate.now()).toKotlinLocalDate())
  } ?: emptyList()

class StatsPageActionLambda(
  private val viewModel: StatsPageViewModel
) : Function1<StatsPageState, Unit> {
  override fun invoke(state: StatsPageState) {
    viewModel.onCalendarEventsLoaded(state.getCalendarEvents())
  }
}
