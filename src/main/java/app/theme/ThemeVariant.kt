package app.theme

/**
 * Color Palette Theme Variants
 */
enum class ThemeVariant {
    /**
     * ApplyAppTheme maps every constant to one dark scheme and one light scheme.
     */
    PURPLE,
    GREEN,
    ORANGE,
    BLUE
}
