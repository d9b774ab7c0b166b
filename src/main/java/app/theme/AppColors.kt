/*
 * Keeps the app's colours as Compose Color constants in one object: primary and variant colours
 * for the theme schemes, four gradient lists, sixteen numbered tones, and role names that alias
 * those tones. Everything is read-only and set once when the object is first used, so a colour is
 * changed by editing its constant here.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the value as packed 0xAARRGGBB. Each scheme of AppTheme takes its primary
 * colours (dark and light) and its variant from here; schemeSecondary is every scheme's secondary.
 */
object AppColors {
    val greenDarkPrimary = Color(0xFFA5D6A7)

    val greenLightPrimary = Color(0xFF4CAF50)

    val greenVariant = Color(0xFF388E3C)

    val blueLightPrimary = Color(0xFF3F51B5)

    val blueDarkPrimary = Color(0xFF9FA8DA)

    val blueVariant = Color(0xFF303F9F)

    val purpleDarkPrimary = Color(0xFFB39DDB)

    val purpleLightPrimary = Color(0xFF833AB4)

    val purpleVariant = Color(0xFF512DA8)

    val orangeDarkPrimary = Color(0xFFFF7961)

    val orangeLightPrimary = Color(0xFFF44336)

    val orangeVariant = Color(0xFFBA000D)

    val schemeSecondary = Color(0xFF80DEEA)

    /**
     * Private, so code outside AppColors sees these values only through the gradient lists below.
     */
    private val successGreen = Color(0xFF1DA1F2)

    private val warningYellow = Color(0xFF69C9D0)

    private val errorRed = Color(0xFFEE1D52)

    private val infoBlue = Color(0xFF010101)

    private val lightGray = Color(0xFF5851DB)

    private val mediumGray = Color(0xFFF56040)

    private val darkGray = Color(0xFFFCAF45)

    private val black = Color(0xFF2A2A2A)

    /**
     * Each gradient keeps its colours in list order, so reordering entries changes any gradient
     * drawn from it. orangeGradient and blueGradient both open with lightGray and then
     * purpleLightPrimary, blueGradient goes on through mediumGray and darkGray, and purpleGradient
     * runs from mediumGray to errorRed.
     */
    val greenGradient = listOf(
        greenDarkPrimary,
        greenLightPrimary,
        greenVariant
    )

    val purpleGradient = listOf(
        mediumGray,
        errorRed
    )

    val orangeGradient = listOf(
        lightGray,
        purpleLightPrimary
    )

    val blueGradient = listOf(
        lightGray,
        purpleLightPrimary,
        mediumGray,
        darkGray
    )

    /**
     * PermissionPages reads themeTone01 directly rather than themeText, so retargeting themeText
     * alone leaves the title and description colours on those pages unchanged.
     */
    val themeTone01 = Color(0xFF031B44)
    val themeTone02 = Color(0xFF2754A3)
    val themeTone03 = Color(0xFFD34141)
    val themeTone04 = Color(0xFF53D3AF)
    val themeTone05 = Color(0xFF066449)
    val themeTone06 = Color(0xFF7393DD)
    val themeTone07 = Color(0xFFFDFBF8)
    val themeTone08 = Color(0xFF2D52A9)
    val themeTone09 = Color(0xFF13B253)
    val themeTone10 = Color(0xFFF6F6F6)
    val themeTone11 = Color(0xFF666666)
    val themeTone12 = Color(0xFFC4C4C4)
    val themeTone13 = Color(0xFFC30232)
    val themeTone14 = Color(0xFF8B8B8B)
    val themeTone15 = Color(0xFFEE5436)
    val themeTone16 = Color(0xFFE13D3D)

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
    /**
     * border, borderColor and frameBorder share themeTone06 with termsLinkColor, privacyLinkColor
     * and dontShowAgainColor, so changing that tone moves all six. hintText, hintTextColor and
     * unselectedDotColor likewise share themeTone12.
     */
    val border = themeTone06
    val borderColor = themeTone06
    val frameBorder = themeTone06
    val hintText = themeTone12
    val hintTextColor = themeTone12
    val confirmText = themeTone13
    val okColor = themeTone02
    val dontShowAgainColor = themeTone06
    val settingsItemText = themeTone01
    val unselectedDotColor = themeTone12
}
