package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the value as packed 0xAARRGGBB. The constants are written in decimal, so
 * convert them to hex before editing a channel.
 */
object AppColors {
    val greenPrimary = Color(4289058471L)

    val purplePrimary = Color(4283215696L)

    val bluePrimary = Color(4281896508L)

    val orangePrimary = Color(4282339765L)

    val greenSecondary = Color(4288653530L)

    val purpleSecondary = Color(4281352095L)

    val orangeSecondary = Color(4289961435L)

    val blueSecondary = Color(4286790324L)

    val neutralGray = Color(4283510184L)

    val pinkAccent = Color(4294932833L)

    val peachAccent = Color(4294198070L)

    val lavenderAccent = Color(4290379789L)

    val darkText = Color(4286635754L)

    private val successGreen = Color(4280132082L)

    private val warningYellow = Color(4285123024L)

    private val errorRed = Color(4293795154L)

    private val infoBlue = Color(4278255873L)

    private val lightGray = Color(4283978203L)

    private val mediumGray = Color(4294271040L)

    private val darkGray = Color(4294750021L)

    private val black = Color(4280953386L)

    /**
     * The list order is the stop order for any brush built from these lists. The private colors
     * are reachable from outside only through these gradients.
     */
    val greenGradient = listOf(
        greenPrimary,
        purplePrimary,
        bluePrimary
    )

    val purpleGradient = listOf(
        mediumGray,
        errorRed
    )

    val orangeGradient = listOf(
        lightGray,
        blueSecondary
    )

    val blueGradient = listOf(
        lightGray,
        blueSecondary,
        mediumGray,
        darkGray
    )

    /**
     * themeTone01 is the text color for both the title and the description items in
     * PermissionPages.
     */
    val themeTone01 = Color(4278393668L)
    val themeTone02 = Color(4280767651L)
    val themeTone03 = Color(4292034881L)
    val themeTone04 = Color(4283683759L)
    val themeTone05 = Color(4278608969L)
    val themeTone06 = Color(4285764573L)
    val themeTone07 = Color(4294835192L)
    val themeTone08 = Color(4281160361L)
    val themeTone09 = Color(4279480915L)
    val themeTone10 = Color(4294375158L)
    val themeTone11 = Color(4284900966L)
    val themeTone12 = Color(4291085508L)
    val themeTone13 = Color(4290970162L)
    val themeTone14 = Color(4287335307L)
    val themeTone15 = Color(4293809206L)
    val themeTone16 = Color(4292951357L)

    /**
     * The names the pages read, each one of the tones above; declared after them, so they
     * initialise from set values.
     */
    val themeText = themeTone01
    val pageBackground = themeTone07
    val backgroundPrimary = themeTone07
    val lightSurface = themeTone11
    val dropDownItemBackground = themeTone10
    val selectedTab = themeTone08
    val selectedFieldColor = themeTone08
    val pomodoroChip = themeTone15
    val detoxChip = themeTone02
    val termsLinkColor = themeTone06
    val privacyLinkColor = themeTone06
    val agreeButtonBackground = themeTone01
    val border = themeTone06
    val borderColor = themeTone06
    val frameBorder = themeTone06
    val hintText = themeTone12
    val hintTextColor = themeTone12
    val confirmText = themeTone13
    val okColor = themeTone02
    val dontShowAgainColor = themeTone06
    val colorTextWhite = themeTone01
    val unselectedDotColor = themeTone12
}
