/*
 * Draws single-line text that scales its font down until it fits the available width, keeping each
 * too-large attempt invisible. onTextLayout drives the loop: each overflow stores a smaller style,
 * which triggers a new layout. Once one fits, drawing is switched on.
 */
package app.detox.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Shrinks the font by 10% per layout pass until the text fits, drawing only once it does.
@Composable
fun ShrinkingText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // remember is keyed by the text, so a new text starts again from the given style, hidden; a
    // later change to the style argument alone is ignored and the shrunk size is kept.
    var textStyle by remember(text) { mutableStateOf(style) }
    // Reset together with the style on a new text, so the text stays hidden until its own fitting
    // size is found.
    var shouldDraw by remember(text) { mutableStateOf(false) }
    // Drawing stays off so the oversized tries never appear on screen.
    val canvasModifier = modifier.drawWithContent { if (shouldDraw) drawContent() }
    Text(
        text = text,
        softWrap = false,
        modifier = canvasModifier,
        color = color,
        style = textStyle,
        onTextLayout = { textLayoutResult ->
            when {
                // With softWrap off, long text overflows the width instead of wrapping. Each
                // overflow sets a new size and lays out again, for example 20sp, then 18sp, then
                // 16.2sp.
                textLayoutResult.didOverflowWidth -> {
                    // times(0.9) keeps the unit, so sp stays sp, and the state write causes the
                    // next layout.
                    textStyle = textStyle.copy(
                        fontSize = textStyle.fontSize
                            .times(0.9)
                    )
                }

                else -> {
                    // Once set, the size is kept: for the same text it never grows back, even if
                    // more width appears.
                    shouldDraw = true
                }
            }
        })
}
