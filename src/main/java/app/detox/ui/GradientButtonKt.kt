package app.detox.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.protobuf.k0_2
import app.res2.R
import i0.X_2

@Composable
fun GradientButton(
    modifier: Modifier,
    text: String,
    fontSize: Long,
    paddingHorizontal: Float = 38f,
    paddingVertical: Float = 4f
) {
    // Both gradient colours are read from resources; the text colour is set separately in the
    // style below.
    val topColors = X_2(C0.b_2.a(R.color.orange_gradient_button_top))
    val bottomColors = X_2(C0.b_2.a(R.color.orange_gradient_button_bottom))
    val gradientBrush = i0.P_2.a_2.a(
        listOf(topColors, bottomColors),
        100f
    )

    // paddingHorizontal and paddingVertical are each passed twice, once for each opposite side.
    L.T2_2.b(
        text = text,
        modifier = androidx.compose.foundation.layout.e_2.g(
            androidx.compose.foundation.c_2.a(
                k0_2.a(androidx.compose.foundation.layout.e_2.d(modifier, 0f), H.g_2.a(60)),
                gradientBrush
            ),
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        ),
        fontSize = fontSize,
        style = L.Y2_2.b.current.d.copy(color = X_2.d, fontWeight = K0.y_2.v)
    )
}
