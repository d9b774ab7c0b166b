/*
 * Draws the row at the top of the calendar's month and week views: the month name and year, then
 * two arrow icons. The arrows call back to the view, which changes what is shown.
 */
package calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

/**
 * The month and year shown, with arrows that step back and forward.
 */
@Composable
fun CalendarHeader(month: Month, year: Int, color: Color, onPrevious: () -> Unit, onNext: () -> Unit) {
    // Vertical centring lines the arrows up with the larger text.
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the width the arrows leave, which pushes the arrows to the
        // end of the row. The month uses its full name in the default locale, so MARCH with 2024
        // reads "March 2024" in English.
        Text(
            text = "${month.getDisplayName(TextStyle.FULL, Locale.getDefault())} $year",
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The icons have no content description and are tinted with the header's colour. The whole
        // icon is the click target.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null, Modifier.clickable(onClick = onPrevious), color)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.clickable(onClick = onNext), color)
    }
}
