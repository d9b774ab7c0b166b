/*
 * Turns a ThemeVariant and a dark-mode flag into a Material Colors set, then wraps content in
 * MaterialTheme with those colours, AppTypography.appTypography and ShapeTokens.cornerShapes.
 * Eight schemes are built once, when AppTheme is first used: four dark and four light, one pair
 * per variant, each taking its primary and variant from AppColors. ApplyAppTheme picks the scheme,
 * and invoke forwards to it. invoke has no default for isDark, so callers of that form must pass
 * the dark flag themselves.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

object AppTheme {
    /**
     * The dark schemes share a black background and surface with white text on them, black text on
     * primary, and Color.Red as the error colour. Only primary and primaryVariant differ from one
     * dark scheme to the next.
     */
    val greenDarkScheme: Colors = darkColors(
        primary = AppColors.greenDarkPrimary,
        primaryVariant = AppColors.greenVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.Black,
        surface = Color.Black,
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White
    )

    val purpleDarkScheme: Colors = darkColors(
        primary = AppColors.purpleDarkPrimary,
        primaryVariant = AppColors.purpleVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.Black,
        surface = Color.Black,
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White
    )

    val blueDarkScheme: Colors = darkColors(
        primary = AppColors.blueDarkPrimary,
        primaryVariant = AppColors.blueVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.Black,
        surface = Color.Black,
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White
    )

    val orangeDarkScheme: Colors = darkColors(
        primary = AppColors.orangeDarkPrimary,
        primaryVariant = AppColors.orangeVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.Black,
        surface = Color.Black,
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White
    )

    /**
     * The light schemes set no error colour, so lightColors supplies its own default. Background
     * and surface are white, onPrimary is white, and onSecondary, onBackground and onSurface are
     * black.
     */
    val greenLightScheme: Colors = lightColors(
        primary = AppColors.greenLightPrimary,
        primaryVariant = AppColors.greenVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.White,
        surface = Color.White,
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black
    )

    val purpleLightScheme: Colors = lightColors(
        primary = AppColors.purpleLightPrimary,
        primaryVariant = AppColors.purpleVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.White,
        surface = Color.White,
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black
    )

    val blueLightScheme: Colors = lightColors(
        primary = AppColors.blueLightPrimary,
        primaryVariant = AppColors.blueVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.White,
        surface = Color.White,
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black
    )

    val orangeLightScheme: Colors = lightColors(
        primary = AppColors.orangeLightPrimary,
        primaryVariant = AppColors.orangeVariant,
        secondary = AppColors.schemeSecondary,
        background = Color.White,
        surface = Color.White,
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black
    )

    /**
     * Applies MaterialTheme with the colors for the given theme variant and dark mode
     */
    @Composable
    fun ApplyAppTheme(
        isDark: Boolean = (LocalConfiguration.current.uiMode and 
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) == 
            android.content.res.Configuration.UI_MODE_NIGHT_YES,
        variant: ThemeVariant = ThemeVariant.GREEN,
        content: @Composable () -> Unit
    ) {
        // When omitted, isDark is read during composition from the night bits of the current
        // configuration's uiMode. The when covers every ThemeVariant entry without an else branch,
        // so a new enum entry fails to compile until it gets a scheme pair here. For example, BLUE
        // with isDark false yields blueLightScheme, whose primary is AppColors.blueLightPrimary.
        val colorScheme = when (variant) {
            ThemeVariant.GREEN -> if (isDark) greenDarkScheme else greenLightScheme
            ThemeVariant.PURPLE -> if (isDark) purpleDarkScheme else purpleLightScheme
            ThemeVariant.BLUE -> if (isDark) blueDarkScheme else blueLightScheme
            ThemeVariant.ORANGE -> if (isDark) orangeDarkScheme else orangeLightScheme
        }

        // Content inside reads these values through MaterialTheme.colors, typography and shapes,
        // as PermissionPages does when it takes MaterialTheme.typography.h5.
        MaterialTheme(
            colors = colorScheme,
            typography = AppTypography.appTypography,
            shapes = ShapeTokens.cornerShapes,
            content = content
        )
    }

    /** The form MainPageSlots calls: a null variant takes the default one. */
    @Composable
    operator fun invoke(isDark: Boolean, variant: ThemeVariant?, content: @Composable () -> Unit) =
        ApplyAppTheme(isDark, variant ?: ThemeVariant.GREEN, content)
}
