package app.detox.ui

import android.os.Build
import android.text.Html
import android.widget.TextView

class HtmlTextSetter(
    private val text: String,
    private val textColor: Int,
    private val textSize: Float
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // Html.fromHtml without flags runs only below API level N; newer devices take the flagged
        // path.
        view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            s1.b_2.a(text, 63)
        } else {
            Html.fromHtml(text)
        }
        view.textSize = textSize
        // textColor is a colour resource id resolved through the view's resources, not a packed
        // colour value.
        view.setTextColor(view.context.resources.getColor(textColor))
    }
}
