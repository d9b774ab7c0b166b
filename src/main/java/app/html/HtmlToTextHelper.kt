/*
 * Newlines become <br> first, because HTML parsing would otherwise fold them into spaces; "a\nb"
 * stays two lines.
 */
package app.html

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/** Styled text from simple HTML (<b> and the like); line breaks in the text stay line breaks. */
object HtmlToTextHelper {
    fun toAnnotatedString(html: String): AnnotatedString = AnnotatedString.fromHtml(html.replace("\n", "<br>"))
}
