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
    eventData: CalendarEventList,
    contextData: TextStyle?,
    theme: KalendarColors,
    palette: CalendarDayStyle,
    labels: SelectionState,
    weeklyTemplate: (@Composable (LocalDate) -> Unit)?,
    monthTemplate: (@Composable (Month, Int) -> Unit)?,
    onDateSelected: (LocalDate, List<CalendarEvent>) -> Unit,
    onEventsChanged: ((CalendarState, List<CalendarEvent>) -> Unit)?,
    onDayClick: ((DayInfo) -> Unit)?,
) {
    val noOpEvents = NoOpEventsAction
    val ignoreSpec = IgnoreSpecAction
    // enabled, contextData, the templates and the last two callbacks are not handed on: both
    // views show the weekday labels and their own header, and get the no-op range callbacks.
    if(viewType==CalendarViewType.MonthView){
        CalendarMonth(selectedDate, modifier, eventData, theme, palette, labels, true, onDateSelected, noOpEvents, ignoreSpec)
    }else if(viewType==CalendarViewType.WeekView){
        CalendarWeek(selectedDate, modifier, eventData, theme, palette, labels, true, onDateSelected, noOpEvents, ignoreSpec)
    }
}
