/*
 * Supplies ready-made content for a lazy list on a permissions page. Each value is a composable
 * lambda with a LazyItemScope receiver, so it can be passed as one item's content;
 * emptyPlayerContent has no receiver and draws nothing. The items that draw text start from
 * MaterialTheme.typography.h5 of the surrounding theme, override its size, weight and alignment,
 * and colour it with AppColors.themeTone01. Because these are object vals, each lambda is created
 * once and the same instance is handed to every list that uses it.
 */
package app.galveria

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.html.HtmlToTextHelper
import app.res2.StringIds
import app.theme.AppColors

object PermissionPages {

    /**
     * The spacer items differ only in height, and the list that uses them decides their order and
     * so the gaps between title, text and what follows.
     */
    val spacer30Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    val permissionTitleItem: @Composable LazyItemScope.() -> Unit = {
        val title = stringResource(StringIds.permissions)
        val baseStyle = MaterialTheme.typography.h5
        val mergedStyle = baseStyle.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Text(
            text = title,
            color = AppColors.themeTone01,
            style = mergedStyle
        )
    }

    val spacer8Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    val accessibilityDescriptionItem: @Composable LazyItemScope.() -> Unit = {
        val title1 = stringResource(StringIds.accessibility_permission_page_description_t1)
        val message1 = stringResource(StringIds.accessibility_permission_page_description_m1)
        val title2 = stringResource(StringIds.accessibility_permission_page_description_t2)
        val message2 = stringResource(StringIds.accessibility_permission_page_description_m2)
        val title3 = stringResource(StringIds.accessibility_permission_page_description_t3)
        val message3 = stringResource(StringIds.accessibility_permission_page_description_m3)

        // Build the HTML text: each bold title followed by its description
        val htmlText = StringBuilder().apply {
            // Titles t1 to t3 pair with messages m1 to m3 in that order. For t1 "A" and m1 "x",
            // the text starts with <b>A</b>, a newline, x and two newlines. The resource strings
            // go in unescaped, so any markup inside them reaches the parser as markup.
            append("<b>").append(title1).append("</b>\n")
            append(message1).append("\n\n")
            append("<b>").append(title2).append("</b>\n")
            append(message2).append("\n\n")
            append("<b>").append(title3).append("</b>\n")
            // The third message gets no trailing newlines, so nothing follows the last block.
            append(message3)
        }.toString()

        // Convert HTML to AnnotatedString using HtmlToTextHelper
        val parsedText = HtmlToTextHelper.toAnnotatedString(htmlText)

        val baseStyle = MaterialTheme.typography.h5
        val mergedStyle = baseStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Text(
            text = parsedText,
            modifier = Modifier.padding(horizontal = 36.dp, vertical = 0.dp),
            color = AppColors.themeTone01,
            style = mergedStyle
        )
    }

    val spacer40Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    val emptyPlayerContent: @Composable () -> Unit = {}

    val spacer32Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }

    val spacer100Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
