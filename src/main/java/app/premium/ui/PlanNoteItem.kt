/*
 * Builds the lazy-list item that shows the selected plan's cancellation note as small, centred,
 * light grey text across the full width.
 */
package app.premium.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.PremiumPlanDataModel

internal fun PlanNoteItem(
    planState: State<Async<PremiumPlanDataModel>>,
): @Composable LazyItemScope.() -> Unit = {
    val planNoteForCancel = planState.value()?.planNoteForCancel ?: ""
    Text(
        text = planNoteForCancel,
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        color = Color.LightGray,
        style = MaterialTheme.typography.h5.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textDecoration = null,
            textAlign = TextAlign.Center,
        ),
    )
}
