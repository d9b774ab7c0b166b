package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.calendar.color.KalendarColors
import calendar.CalendarMonth
import calendar.CalendarWeek
import calendar.day.CalendarDayStyle
import kotlinx.datetime.LocalDate
import calendar.CalendarState
import calendar.DayInfo
import calendar.SelectionState
import java.time.Month

@Composable
fun CalendarScreen(
    selectedDate: LocalDate,
    viewType: CalendarViewType,
    modifier: Modifier,
    enabled: Boolean,
    events: CalendarEventList,
    textStyle: TextStyle?,
    colors: KalendarColors,
    dayStyle: CalendarDayStyle,
    selectionState: SelectionState,
    dayContent: (@Composable (LocalDate) -> Unit)?,
    headerContent: (@Composable (Month, Int) -> Unit)?,
    onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    onRangeSelected: ((CalendarState, List<CalendarEvent>) -> Unit)?,
    onInvalidRange: ((DayInfo) -> Unit)?,
) {
    // enabled, textStyle, the day and header content and the last two callbacks are not handed
    // on: both views show the weekday labels and their own header, and get the no-op range
    // callbacks.
    if(viewType==CalendarViewType.MonthView){
        CalendarMonth(selectedDate, modifier, events, colors, dayStyle, selectionState, true, onDateSelected, NoOpEventsAction, IgnoreInvalidRangeAction)
    }else if(viewType==CalendarViewType.WeekView){
        CalendarWeek(selectedDate, modifier, events, colors, dayStyle, selectionState, true, onDateSelected, NoOpEventsAction, IgnoreInvalidRangeAction)
    }
}
