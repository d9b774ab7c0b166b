/*
 * Measure policy that sizes the content to a target aspect ratio inside the incoming bounds.
 * invoke works out the content size from the resize mode. measureGivenConstraints then measures
 * with that size while reporting the full outer size, and VideoLayoutPlacement centers the result.
 */
package ui.videoplayer

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.abs

class AspectRatioMeasurePolicy(
	private val resizeMode: ResizeMode,
	private val aspectRatio: Float,
) : MeasureScope.(Measurable, Constraints) -> MeasureResult {

	override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
		// A ratio of zero or below turns adjustment off and measures with the given constraints.
		if (aspectRatio <= 0) {
			return measureScope.measureGivenConstraints(constraints, measurable)
		}

		val maxWidth = constraints.maxWidth
		val maxHeight = constraints.maxHeight
		val viewAspectRatio = maxWidth / maxHeight.toFloat()
		// Positive when the content is wider than the bounds. Example: bounds of 1000 by 1000 and
		// ratio 2 give 2 / 1 - 1 = 1; fit mode then yields 1000 by 500 and cover mode yields 2000
		// by 1000.
		val aspectDeformation: Float = aspectRatio / viewAspectRatio - 1
		// The tolerance is 1 percent of deformation either way.
		if (abs(aspectDeformation) <= 0.01f) {
			// Aspect ratio very similar
			return measureScope.measureGivenConstraints(constraints, measurable)
		}
		// The outer size stays as given; only the content is measured with the adjusted size.
		val surfaceWidth: Int
		val surfaceHeight: Int
		when (resizeMode.value) {
			// Fit inside the bounds
			0 -> {
				if (aspectDeformation > 0) {
					surfaceHeight = (maxWidth / aspectRatio).toInt()
					surfaceWidth = maxWidth
				} else {
					surfaceWidth = (maxHeight * aspectRatio).toInt()
					surfaceHeight = maxHeight
				}
			}

			// Fixed width
			1 -> {
				surfaceHeight = (maxWidth / aspectRatio).toInt()
				surfaceWidth = maxWidth
			}

			// Fixed height
			2 -> {
				surfaceWidth = (maxHeight * aspectRatio).toInt()
				surfaceHeight = maxHeight
			}

			// Cover the bounds, overflowing on one side
			4 -> {
				if (aspectDeformation > 0) {
					surfaceWidth = (maxHeight * aspectRatio).toInt()
					surfaceHeight = maxHeight
				} else {
					surfaceHeight = (maxWidth / aspectRatio).toInt()
					surfaceWidth = maxWidth
				}
			}

			else -> {
				// Any other mode value, such as 3, keeps the full bounds.
				surfaceWidth = maxWidth
				surfaceHeight = maxHeight
			}
		}

		// The max sizes change; a min size is kept unless it is above the new max.
		val newConstraints = constraints.copy(
			minWidth = minOf(constraints.minWidth, surfaceWidth),
			maxWidth = surfaceWidth,
			minHeight = minOf(constraints.minHeight, surfaceHeight),
			maxHeight = surfaceHeight
		)
		return measureScope.measureGivenConstraints(constraints, measurable,newConstraints)
	}

	private fun MeasureScope.measureGivenConstraints(
		constraints: Constraints,
		measurable: Measurable,
		exactConstraints: Constraints? = null
	): MeasureResult {
		// Measures with exactConstraints when present, yet the layout always reports the outer max
		// size, so a larger cover size overflows the slot.
		val placeable = measurable.measure(exactConstraints ?: constraints)
		return layout(
			constraints.maxWidth,
			constraints.maxHeight,
			mapOf(),
			VideoLayoutPlacement(placeable, constraints, exactConstraints ?: constraints)
		)
	}
}
