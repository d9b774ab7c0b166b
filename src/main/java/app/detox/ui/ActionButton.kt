/*
 * Draws a rounded, coloured button as a Row with an optional leading icon and a centred label,
 * both in contentColor. The width either fills the parent or wraps the content. The whole padded
 * area calls onClick when tapped.
 */
package app.detox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The defaults give a full-width button in theme colours with 24sp text and no icon. fontSize
 * overrides the h5 size but keeps the rest of that style.
 */
@Composable
fun ActionButton(
    text: String,
    contentColor: Color = AppColors.themeTone01,
    backgroundColor: Color = AppColors.themeTone04,
    fillWidth: Boolean = true,
    iconRes: Int? = null,
    fontSize: TextUnit = 24.sp,
    onClick: () -> Unit,
) {
    // fillWidth only picks the starting modifier; click handling, background and padding are
    // layered on whichever is chosen.
    val widthModifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier.wrapContentWidth()

    // clickable sits before background and padding, so the tap area is the whole padded rectangle.
    // It is not clipped to the rounded shape, whose corners are 10 percent of the shorter side.
    Row(
        modifier = widthModifier
            .clickable { onClick() }
            .background(backgroundColor, RoundedCornerShape(10))
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer exist only when iconRes is given, so text-only buttons get no
        // leading gap.
        if (iconRes != null) {
            // With contentDescription null, accessibility services read only the text label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = contentColor
            )
            // An 8dp gap between icon and text.
            Spacer(
                Modifier.size(8.dp)
            )
        }

        // Text uses the same contentColor as the icon tint, so the two always match.
        Text(
            text = text,
            color = contentColor,
            style = MaterialTheme.typography.h5.copy(
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
    }
}
