/*
 * Draws a text label in white bold on a two-colour vertical gradient with rounded corners. No
 * click handling is added here, so any action has to come through the modifier argument.
 */
package app.detox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.res2.R

/**
 * The caller's modifier is applied first, outside the clip, and both padding floats are taken as
 * dp.
 */
@Composable
fun GradientButton(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit,
    paddingHorizontal: Float = 38f,
    paddingVertical: Float = 4f
) {
    // Both gradient colours are read from resources; the text colour is set separately in the
    // style below.
    val topColor = colorResource(R.color.orange_gradient_button_top)
    val bottomColor = colorResource(R.color.orange_gradient_button_bottom)
    // endY is 100 pixels, and the default clamp mode holds the bottom colour past it, so on a
    // taller button the lower part is one flat colour.
    val gradientBrush = Brush.verticalGradient(
        listOf(topColor, bottomColor),
        endY = 100f
    )

    // paddingHorizontal and paddingVertical are each passed twice, once for each opposite side.
    Text(
        text = text,
        modifier = modifier.padding(0.dp).clip(RoundedCornerShape(60))
            .background(gradientBrush)
            .padding(
            paddingHorizontal.dp,
            paddingVertical.dp,
            paddingHorizontal.dp,
            paddingVertical.dp
        ),
        fontSize = fontSize,
        style = MaterialTheme.typography.h4.copy(color = Color.White, fontWeight = FontWeight.Bold)
    )
}
