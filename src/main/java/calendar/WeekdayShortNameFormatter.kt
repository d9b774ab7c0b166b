/*
 * Gives a weekday's short name in the default locale, read at each call; for example, MONDAY
 * becomes "Mon" in English.
 */
package calendar

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

object WeekdayShortNameFormatter : (DayOfWeek) -> String {
    override fun invoke(dayOfWeek: DayOfWeek): String =
        dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
}
