/*
 * Draws a round clickable button, rawSize dp across and filled with brush, with a white plus icon
 * at half that size in its center. The plus vector is built on the first composition that needs it
 * and stored in the file-level _Add, so later compositions reuse it. The click handler is a
 * ClickAction remembered against onClick, so the same handler object survives recompositions until
 * onClick changes.
 */
package app.detox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Plus icon, built on first use and cached afterwards
private var _Add: ImageVector? = null

@Composable
fun AddIconButton(modifier: Modifier = Modifier, brush: Brush, rawSize: Int, onClick: () -> Unit) {
    Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                    .size(rawSize.dp)
                    .background(brush, CircleShape)
                    .clickable(onClick = remember(onClick) { ClickAction(onClick) })
    ) {
        // Half size is computed in Double, so odd sizes are not truncated: rawSize 48 gives a 24dp
        // icon and 47 gives 23.5dp.
        Icon(
                modifier = Modifier.size((rawSize / 2.0).dp),
                imageVector = _Add ?: run {
                    // The path is filled black in a 24 by 24 viewport, but the white tint below
                    // recolors it when drawn.
                    ImageVector.Builder(
                            name = "Filled.Add",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24f,
                            viewportHeight = 24f,
                            autoMirror = false
                    ).path(
                            fill = SolidColor(Color.Black)
                    ) {
                        // Traces the plus outline clockwise from (19,13): two bars 2 units thick,
                        // spanning 11 to 13 on one axis and 5 to 19 on the other, crossing at
                        // (12,12).
                        moveTo(19f, 13f)
                        horizontalLineToRelative(-6f)
                        verticalLineToRelative(6f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(-6f)
                        horizontalLineTo(5f)
                        verticalLineToRelative(-2f)
                        horizontalLineToRelative(6f)
                        verticalLineTo(5f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(6f)
                        horizontalLineToRelative(6f)
                        verticalLineToRelative(2f)
                        close()
                    }.build().also { _Add = it }
                },
                tint = Color.White,
                contentDescription = null
        )
    }
}
