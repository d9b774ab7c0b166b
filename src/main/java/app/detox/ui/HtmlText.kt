/*
 * Hosts a platform text view in Compose. TextViewFactory creates the view once, and the remembered
 * HtmlTextSetter is the update step AndroidView applies to it.
 */
package app.detox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun HtmlText(
    modifier: Modifier,
    text: String,
    textColor: Int,
    textSize: Float
) {
    // Keyed on all three inputs, so a new setter is built only when one of them changes.
    val updateView = remember(text, textColor, textSize) {
        HtmlTextSetter(
            text = text,
            textColor = textColor,
            textSize = textSize
        )
    }
    // A new setter instance makes AndroidView apply the update again.
    AndroidView(
        modifier = modifier,
        factory = TextViewFactory,
        update = updateView
    )
}
