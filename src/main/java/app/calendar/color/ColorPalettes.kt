/*
 * Holds three lists of Compose colours named light, dark and muted, each with twelve entries, so
 * one index from 0 to 11 picks an entry in any of them.
 */
package app.calendar.color

import androidx.compose.ui.graphics.Color

object ColorPalettes {
  /**
   * Each long is 0xAARRGGBB; the leading FF makes every colour fully opaque.
   */
  val lightColors = listOf(
    Color(0xFFF7CFD3),
    Color(0xFFEFBDCF),
    Color(0xFFDBBFE4),
    Color(0xFFCFC4E5),
    Color(0xFFC6CAE6),
    Color(0xFFC1DEF9),
    Color(0xFFBDE3F9),
    Color(0xFFBEE8F1),
    Color(0xFFBBDEDB),
    Color(0xFFCEE5CB),
    Color(0xFFDEEBCB),
    Color(0xFFF1F4C8)
  )

  /**
   * The first entry is Color.LightGray rather than a literal, keeping twelve entries.
   */
  val darkColors = listOf(
    Color.LightGray,
    Color(0xFFFCEFFE),
    Color(0xFFFDF2FE),
    Color(0xFFFEF7FE),
    Color(0xFFF9FDFE),
    Color(0xFFF1FEFF),
    Color(0xFFEBFEFF),
    Color(0xFFE9FEFF),
    Color(0xFFEBFEFF),
    Color(0xFFFCFFFC),
    Color(0xFFFFFFFB),
    Color(0xFFFFFFF7)
  )

  /**
   * Same count of twelve as the other two lists, so an index valid in one stays valid in all.
   */
  val mutedColors = listOf(
    Color(0xFFC39EA1),
    Color(0xFFBB8D9E),
    Color(0xFFAA8FB1),
    Color(0xFF9E94B4),
    Color(0xFF9599B4),
    Color(0xFF91ABC5),
    Color(0xFF8CB2C6),
    Color(0xFF8CB7BE),
    Color(0xFF8BACA9),
    Color(0xFF9DB39A),
    Color(0xFFADBA9A),
    Color(0xFFBEC196),
  )
}
