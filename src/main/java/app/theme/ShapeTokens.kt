/*
 * Gives AppTheme its Material shape slots: small and medium use rounded corners of cornerRadius, 4
 * dp, and large keeps square 0 dp corners.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shapes used by the app theme
 */
object ShapeTokens {
    private val cornerRadius: Dp = 4.dp
    val cornerShapes: Shapes = Shapes(
        small = RoundedCornerShape(cornerRadius),
        medium = RoundedCornerShape(cornerRadius),
        large = RoundedCornerShape(0.dp)
    )
}
