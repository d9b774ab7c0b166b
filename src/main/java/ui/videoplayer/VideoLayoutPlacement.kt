/*
 * Offsets content by half the size difference, which turns negative when the content is larger.
 * Example: bounds 1000 wide and content 2000 wide give x = -500, splitting the overflow evenly.
 */
package ui.videoplayer

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class VideoLayoutPlacement(
	private val placeable: Placeable,
	private val constraints: Constraints,
	private val measuredConstraints: Constraints
) : Placeable.PlacementScope.() -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		// Center the measured content inside the outer bounds
		scope.placeRelative(
			placeable,
			(constraints.maxWidth - measuredConstraints.maxWidth) / 2,
			(constraints.maxHeight - measuredConstraints.maxHeight) / 2
		)
	}
}
