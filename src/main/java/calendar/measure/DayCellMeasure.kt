/*
 * Implements the measure function that a layout modifier takes, for calendar day cells.
 */
package calendar.measure

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Lays a day cell out as a square as large as its larger side, its content centred, so the
 * cell's circle clip and border are round.
 */
object DayCellMeasure : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The content is measured with the incoming constraints unchanged.
        val placeable = measurable.measure(constraints)
        // The larger side sets the square, so content of 30×40 px gives a 40×40 cell.
        val diameter = maxOf(placeable.width, placeable.height)
        return scope.layout(diameter, diameter) {
            // The spare space is split evenly on both sides: 30 wide in 40 leaves 5 on each side.
            // placeRelative mirrors x in right-to-left layouts.
            placeable.placeRelative((diameter - placeable.width) / 2, (diameter - placeable.height) / 2)
        }
    }
}
