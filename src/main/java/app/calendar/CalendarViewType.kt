package app.calendar

/**
 * Sealed interface representing different types of calendar views.
 *
 * @property WeekView Represents a calendar view for displaying a single week.
 * @property MonthView Represents a calendar view for displaying a single month.
 */

public sealed interface CalendarViewType {
    /**
     * Singletons compared with == in CalendarScreen; a new case would draw nothing.
     */
    public object WeekView : CalendarViewType
    public object MonthView : CalendarViewType
}
