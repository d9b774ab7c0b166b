package app.detox.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors

@Composable
fun ActionButton(
    buttonText: String,
    contentColor: Long = AppColors.themeTone01,
    backgroundColor: Long = AppColors.themeTone04,
    fillWidth: Boolean = true,
    iconRes: Int? = null,
    fontSize: Long = N0.b_2.f(24),
    onClick: () -> Unit,
) {
    // fillWidth only picks the starting modifier; click handling, background and padding are
    // layered on whichever is chosen.
    val size = if (fillWidth) androidx.compose.foundation.layout.f_2.a else androidx.compose.foundation.layout.f_2.l(Modifier)

    Row(
        modifier = androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.e_2.c(size) { onClick() },
                backgroundColor,
                H.g_2.a(10)
            ),
            20f,
            8f
        ),
        horizontalArrangement = B.c_2.d,
        verticalAlignment = c0.a_2.a_3.i
    ) {
        // The icon and its spacer exist only when iconRes is given, so text-only buttons get no
        // leading gap.
        if (iconRes != null) {
            L.T0_2.a(
                painter = C0.d_2.a(iconRes),
                modifier = androidx.compose.foundation.layout.f_2.e(Modifier, 16f),
                tint = contentColor
            )
            B.m0_2.a(
                androidx.compose.foundation.layout.f_2.e(Modifier, 8f)
            )
        }

        // Text uses the same contentColor as the icon tint, so the two always match.
        L.T2_2.b(
            text = buttonText,
            color = contentColor,
            style = L.Y2_2.b.current.e.copy(
                fontSize = fontSize,
                fontWeight = K0.y_2.u,
                textAlign = TextAlign.Center
            )
        )
    }
}
