/*
 * Lazy-list item that draws a full-width bordered Stop button; tapping it runs StopSessionAction,
 * which logs the tap and sets the caller's showStopAlert flag. The flag is only written here, so
 * showing the alert is left to whatever observes that state.
 */
package app.productivity.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.StringIds
import app.theme.AppColors

class StopButton(
    private val showStopAlert: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        // Modifiers apply outside-in: a 10dp side margin, a 3dp white rounded border, a light-gray
        // fill, a 16dp inset, then the click handler on the inset area. The keyless remember
        // builds the action once, so it keeps the first showStopAlert state it received.
        Box(
            contentAlignment = Alignment.Center,

            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .border(
                    width = 3.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
                .background(Color.LightGray)
                .padding(16.dp)
                .clickable(onClick = remember { StopSessionAction(showStopAlert) })
        ) {

            // The label comes from the StringIds.stop string resource, so it follows the device
            // locale.
            Text(
                text = stringResource(StringIds.stop),
                color = AppColors.themeTone01,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
