/*
 * Lazy-list item that shows a single centered, bold headline in AppColors.themeTone01.
 */
package app.productivity.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class LabelText(
    private val text: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        val base = MaterialTheme.typography.headlineMedium

        // Starts from the theme's headlineMedium so its font family, spacing and line settings
        // carry over, and overrides only size (24sp), weight and alignment.
        val baseStyle =
            base.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        Text(
            text = text,
            color = AppColors.themeTone01,
            style = baseStyle
        )
    }
}
