package calendar

import androidx.compose.runtime.MutableState
import app.calendar.CalendarEvent
import app.calendar.util.onDayClicked
import kotlinx.datetime.LocalDate

/**
 * Sends a day click to onDayClicked along with a range handler and a single-date handler built
 * from the callbacks.
 */
class DayClickHandler(
    private val onInvalidRange: (DayInfo) -> Unit,
    private val onRangeSelected: (CalendarState, List<CalendarEvent>) -> Unit,
    private val onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    private val rangeState: MutableState<CalendarState?>,
    private val dateState: MutableState<LocalDate>,
    private val selectionState: SelectionState,
) : (LocalDate, List<CalendarEvent>) -> Unit {

    /**
     * Fresh handlers are built per click; they keep nothing between clicks, as lasting selection
     * lives in rangeState and dateState.
     */
    override fun invoke(clickedDate: LocalDate, event: List<CalendarEvent>) {

        // Define handlers for processing dates.
        val dateHandler = DateSelectHandler(onDateSelected, dateState)
        val rangeHandler = DateRangeEventsHandler(onRangeSelected, onInvalidRange)

        // Process the clicked date.
        onDayClicked(
            clickedDate, // The date that was clicked by the user.
            event,
            selectionState,
            rangeState, // Holds the current date range (start and end).
            rangeHandler,
            dateHandler,
        )
    }
}
