/*
 * Custom Layout that measures every child at one fixed cell width, groups the results into rows
 * and stacks the rows from the top.
 */
package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * Lays its children out left to right in rows of [columns] equal cells; each row is as tall as its
 * tallest cell.
 */
@Composable
fun VerticalGrid(modifier: Modifier?, columns: Int, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier ?: Modifier) { measurables, constraints ->
        val cellWidth = constraints.maxWidth / columns
        // Integer division leaves any remainder unused: maxWidth 100 with 3 columns gives 33-pixel
        // cells and 1 pixel spare.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = cellWidth, maxWidth = cellWidth)) }
        val rows = placeables.chunked(columns)
        val height = rows.sumOf { row -> row.maxOf { it.height } }
        // The reported height is clamped to the constraints, but the rows are still placed at
        // their full heights.
        layout(constraints.maxWidth, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEach { row ->
                row.forEachIndexed { i, placeable -> placeable.placeRelative(i * cellWidth, y) }
                y += row.maxOf { it.height }
            }
        }
    }
}
