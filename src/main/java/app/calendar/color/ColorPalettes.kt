package app.calendar.color

import R9.g_2

import i0.X_2

object ColorPalettes {
  /**
   * Each list holds twelve colour literals in ARGB form with alpha 0xFF.
   */
  val lightColors = listOf(
    g_2.c(0xFFF7CFD3),
    g_2.c(0xFFEFBDCF),
    g_2.c(0xFFDBBFE4),
    g_2.c(0xFFCFC4E5),
    g_2.c(0xFFC6CAE6),
    g_2.c(0xFFC1DEF9),
    g_2.c(0xFFBDE3F9),
    g_2.c(0xFFBEE8F1),
    g_2.c(0xFFBBDEDB),
    g_2.c(0xFFCEE5CB),
    g_2.c(0xFFDEEBCB),
    g_2.c(0xFFF1F4C8)
  )

  /**
   * The first entry is X_2.d rather than a literal, keeping twelve entries.
   */
  val darkColors = listOf(
    X_2.d,
    g_2.c(0xFFFCEFFE),
    g_2.c(0xFFFDF2FE),
    g_2.c(0xFFFEF7FE),
    g_2.c(0xFFF9FDFE),
    g_2.c(0xFFF1FEFF),
    g_2.c(0xFFEBFEFF),
    g_2.c(0xFFE9FEFF),
    g_2.c(0xFFEBFEFF),
    g_2.c(0xFFFCFFFC),
    g_2.c(0xFFFFFFFB),
    g_2.c(0xFFFFFFF7)
  )

  val mutedColors = listOf(
    g_2.c(0xFFC39EA1),
    g_2.c(0xFFBB8D9E),
    g_2.c(0xFFAA8FB1),
    g_2.c(0xFF9E94B4),
    g_2.c(0xFF9599B4),
    g_2.c(0xFF91ABC5),
    g_2.c(0xFF8CB2C6),
    g_2.c(0xFF8CB7BE),
    g_2.c(0xFF8BACA9),
    g_2.c(0xFF9DB39A),
    g_2.c(0xFFADBA9A),
    g_2.c(0xFFBEC196),
  )
}
