/*
 * Sets a TextView's text from parsed HTML, along with its size and color, looking textColor up as
 * a color resource id.
 */
package app.detox.ui

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.text.HtmlCompat

class HtmlTextSetter(
    private val text: String,
    private val textColor: Int,
    private val textSize: Float
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // API 24 and above parse in compact mode.
        view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(text)
        }
        view.textSize = textSize
        view.setTextColor(view.context.resources.getColor(textColor))
    }
}
