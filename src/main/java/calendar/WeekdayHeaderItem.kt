/*
 * Draws one weekday header cell. The weekday at index becomes text through weekdayName, shown
 * centered and semibold in the style's text color and size.
 */
package calendar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import calendar.day.CalendarDayStyle
import java.time.DayOfWeek

@Composable
fun WeekdayHeaderItem(
    weekdays: Array<DayOfWeek>,
    style: CalendarDayStyle,
    weekdayName: (DayOfWeek) -> String,
    index: Int,
) {

    // index must be within weekdays.
    val weekday = weekdays[index]
    // Any (DayOfWeek) -> String fits here, such as WeekdayShortNameFormatter.
    val name = weekdayName(weekday)

    Text(
        text = name,
        modifier = Modifier,
        color = style.textColor,
        fontSize = style.textSize,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )
}
