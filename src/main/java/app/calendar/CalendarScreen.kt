package app.calendar

import Q.j_2
import Z9.e_2
import app.calendar.color.c_2
import c0.g_2
import e9.h_2
import calendar.o_2
import calendar.p_2
import java.time.Month

fun renderCalendar(
    selectedDate: e_2,
    viewType: CalendarViewType,
    modifier: g_2,
    enabled: Boolean,
    eventData: CalendarEventList,
    contextData: h_2?,
    theme: c_2,
    palette: c9.a_2?,
    labels: g9.a_2?,
    weeklyTemplate: ((e_2, j_2, Int) -> Unit)?,
    monthTemplate: ((Month, Int, j_2, Int) -> Unit)?,
    onDateSelected: (e_2, List<CalendarEvent>) -> Unit,
    onEventsChanged: (o_2, List<CalendarEvent>) -> Unit,
    onDayClick: (p_2) -> Unit,
    composer: j_2,
    changed: Int,
    changed1: Int,
) {
    // This group is closed by X after the branches, so every path must reach it.
    val restartComposer = composer.o(-1279447003)
    val noOpEvents = NoOpEventsAction
    val ignoreSpec = IgnoreSpecAction
    // each view type is rendered inside its own replaceable group
    if(viewType==CalendarViewType.MonthView){
        restartComposer.e(140511424)
        // The flags are built from bit ranges of changed, with 0x40200 always set; changed = 0
        // gives 0x40200. changed1 and 0x1ffe keeps bits 1 to 12, so 0x1fff becomes 0x1ffe.
        h9.j_2.a(
            ((changed shr 6) and 0xe) or 0x40200 or ((changed shr 21) and 0x70) or (changed and 0x1c00) or
                (0xe000 and (changed shr 3)) or (0x380000 and (changed shl 6)) or
                (0xe000000 and (changed shl 3)) or (0x70000000 and changed),
            changed1 and 0x1ffe,
            null,
            ignoreSpec,
            onDateSelected,
            noOpEvents,
            null,
            null,
            restartComposer,
            eventData,
            selectedDate,
            theme,
            modifier,
            palette,
            null,
            labels,
            true
        )
        restartComposer.T(false)
    }else if(viewType==CalendarViewType.WeekView){
        restartComposer.e(141207746)
        // Same layout as the month view, but with 0x40008 and changed and 0x380; changed = 0 gives
        // 0x40008.
        g9.n_2.a(
            ((changed shr 21) and 0x70) or 0x40008 or (changed and 0x380) or (changed and 0x1c00) or
                (0xe000 and (changed shr 3)) or (0x380000 and (changed shl 6)) or
                (0xe000000 and (changed shl 3)) or (0x70000000 and changed),
            changed1 and 0x1ffe,
            null,
            ignoreSpec,
            onDateSelected,
            noOpEvents,
            null,
            null,
            restartComposer,
            eventData,
            selectedDate,
            theme,
            modifier,
            palette,
            null,
            labels,
            true
        )
        restartComposer.T(false)
    }else{
        restartComposer.e(141855646)
        restartComposer.T(false)
    }
    // register the callback used to recompose this content
    val scope = restartComposer.X()
    // X can return null, and then no replay is registered.
    if (scope != null) {
        // A replay uses enabled = true, null context and templates, and the no-op callbacks, not
        // the values passed into this call.
        scope.d = CalendarContent(
            selectedDate, viewType, modifier, true, eventData,
            null, theme, palette, labels, null, null,
            onDateSelected, noOpEvents, ignoreSpec, changed, changed1)
    }
}
