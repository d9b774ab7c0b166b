/*
 * Gives top-level aliases for AppColors tones, set once when the file's properties initialise, and
 * a composition local for a Material 3 Typography. Without a provider above it,
 * LocalTypography.current is a default Typography().
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf

/** Colour names that pages import one by one; each is one of the AppColors tones. */
val DropDownBorderColor = AppColors.borderColor
val MaroonPrimary = AppColors.themeTone13
val pageTextColor = AppColors.themeTone01
/**
 * newBlack and pageTextColor are the same tone, themeTone01.
 */
val newBlack = AppColors.themeTone01
val newBlack_three = AppColors.themeTone11

/** The Material 3 type scale that pages read as LocalTypography.current. */
val LocalTypography = staticCompositionLocalOf { Typography() }
