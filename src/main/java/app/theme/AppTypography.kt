/*
 * Builds one Material Typography in which all thirteen text styles use a single Poppins FontFamily
 * assembled from bundled font resources. The value is computed once, when AppTypography is first
 * read. AppTheme passes it to MaterialTheme, and pages such as PermissionPages take a style from
 * there and copy it with their own size, weight or alignment.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.res2.FontIds

object AppTypography {
    /**
     * Material typography using the Poppins font family
     */
    val appTypography: Typography = run {
        // Each Font ties one resource to a weight and a style, and italic exists only at Normal
        // weight. When a style asks for a weight or style with no exact entry, Compose's font
        // matching chooses among the entries listed here.
        val poppinsFontFamily = FontFamily(
            Font(FontIds.poppins_regular, FontWeight.Normal),
            Font(FontIds.poppins_medium, FontWeight.Medium),
            Font(FontIds.poppins_bold, FontWeight.Bold),
            Font(FontIds.poppins_light, FontWeight.Light),
            Font(FontIds.poppins_extra_light, FontWeight.ExtraLight),
            Font(FontIds.poppins_italic, FontWeight.Normal, FontStyle.Italic),
            Font(FontIds.poppins_black, FontWeight.Black),
            Font(FontIds.poppins_extra_bold, FontWeight.ExtraBold),
            Font(FontIds.poppins_semi_bold, FontWeight.SemiBold)
        )

        // Only font family, size, weight, letter spacing and, for the two subtitles, colour are
        // set; every other TextStyle field is left unspecified. h2 sets no fontWeight, so it
        // carries none into copies. subtitle1 and subtitle2 carry Color.Gray, so a Text given no
        // colour of its own shows them gray instead of the theme's content colour, while an
        // explicit colour argument still takes precedence.
        Typography(
            h1 = TextStyle(
                fontSize = 96.sp,
                fontWeight = FontWeight.Light,
                fontFamily = poppinsFontFamily,
                letterSpacing = (-1.5).sp
            ),
            h2 = TextStyle(
                fontSize = 60.sp,
                fontFamily = poppinsFontFamily,
                letterSpacing = (-0.5).sp
            ),
            h3 = TextStyle(
                fontSize = 48.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.sp
            ),
            h4 = TextStyle(
                fontSize = 34.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.25.sp
            ),
            h5 = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.sp
            ),
            h6 = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.15.sp
            ),
            subtitle1 = TextStyle(
                color = Color.Gray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.15.sp
            ),
            subtitle2 = TextStyle(
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.1.sp
            ),
            body1 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.5.sp
            ),
            body2 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.25.sp
            ),
            button = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = poppinsFontFamily,
                letterSpacing = 1.25.sp
            ),
            caption = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.4.sp
            ),
            overline = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily,
                letterSpacing = 1.5.sp
            )
        )
    }
}
