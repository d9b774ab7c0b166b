/*
 * Stores every argument of a renderCalendar call so the call can run later as a two-argument
 * function. invoke passes on the composer it receives and ignores its Int argument.
 */
package app.calendar

import Q.A0_2
import Q.j_2
import Z9.e_2
import app.calendar.color.c_2
import c0.g_2
import e9.h_2
import calendar.o_2
import calendar.p_2
import java.time.Month

public class CalendarContent(
    val selectedDate: e_2,
    val viewType: CalendarViewType,
    val modifier: g_2,
    val enabled: Boolean,
    val eventData: CalendarEventList,
    val contextData: h_2?,
    val theme: c_2,
    val palette: c9.a_2?,
    val labels: g9.a_2?,
    val weeklyTemplate: ((e_2, j_2, Int) -> Unit)?,
    val monthTemplate: ((Month, Int, j_2, Int) -> Unit)?,
    val onDateSelected: (e_2, List<CalendarEvent>) -> Unit,
    val onEventsChanged: (o_2, List<CalendarEvent>) -> Unit,
    val onDayClick: (p_2) -> Unit,
    val changed: Int,
    val changed1: Int,
) : (j_2, Int) -> Unit {
    override operator fun invoke(composer: j_2, p2: Int) {
        renderCalendar(
            selectedDate, viewType, modifier, enabled, eventData,
            contextData, theme, palette, labels, weeklyTemplate, monthTemplate,
            onDateSelected, onEventsChanged, onDayClick,
            composer, A0_2.a(changed or 1), A0_2.a(changed1))
    }
}
