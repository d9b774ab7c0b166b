/*
 * Maps sp to dp and back by piecewise-linear lookup in two paired tables, one of sp values and one
 * of dp values. Both conversions share Interpolator and differ only in which table is searched;
 * equality and hashing compare table contents.
 */
package fontscale

import java.util.Arrays
import kotlin.math.abs

internal class FontScaleConverter constructor(fromSpValues: FloatArray, toDpValues: FloatArray) : FontScaleMapping {
	private val fromSpValues: FloatArray
	private val toDpValues: FloatArray
	override fun convertDpToSp(dp: Float): Float {
		return Interpolator.interpolate(dp, toDpValues, fromSpValues)
	}

	override fun convertSpToDp(sp: Float): Float {
		return Interpolator.interpolate(sp, fromSpValues, toDpValues)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is FontScaleConverter) {
			return false
		}
		return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
	}

	override fun hashCode(): Int {
		val result = fromSpValues.contentHashCode()
		return 31 * result + toDpValues.contentHashCode()
	}

	override fun toString(): String {
		return "FontScaleConverter{" + "fromSpValues=" + fromSpValues.contentToString() + ", toDpValues=" + toDpValues.contentToString() + "}"
	}

	private object Interpolator {
		/**
		 * The binary search needs xArray sorted ascending. Example with x [10, 20] and y [15, 30]:
		 * 15 has insertion point 1 and gives 15 + 15 * 0.5 = 22.5; 5 lies below and interpolates
		 * from (0, 0) to 7.5; 40 lies above and gives 30 / 20 * 40 = 60; -15 gives -22.5, because
		 * the search uses the absolute value and the sign is applied afterwards.
		 */
		fun interpolate(value: Float, xArray: FloatArray, yArray: FloatArray): Float {
			val absX = abs(value)
			val sign = Math.signum(value)
			var index = Arrays.binarySearch(xArray, absX)
			return if (index >= 0) {
				// Exact match
				sign * yArray[index]
			} else {
				index = -index - 1 // insertion point
				if (index - 1 >= xArray.size - 1) {
					// Above highest, scale linearly by the last value's ratio.
					val lastIndex = xArray.size - 1
					val x2 = xArray[lastIndex]
					val y2 = yArray[lastIndex]
					if (x2 == 0f) {
						0f
					} else y2 / x2 * value
				} else {
					val x1: Float
					val y1: Float
					val x2: Float
					val y2: Float
					if (index == 0) {
						// Below lowest, interpolate from zero.
						y1 = 0f
						x1 = y1
						x2 = xArray[0]
						y2 = yArray[0]
					} else {
						// Interpolate between the two.
						x1 = xArray[index - 1]
						x2 = xArray[index]
						y1 = yArray[index - 1]
						y2 = yArray[index]
					}
					// saturate01 keeps the fraction in [0, 1], and equal neighbours give fraction
					// 0 instead of dividing by zero.
					val result = y1 + (y2 - y1) * saturate01(if (x1 == x2) 0f else (absX - x1) / (x2 - x1))
					sign * result
				}
			}
		}

		private fun saturate01(value: Float): Float {
			return if (value < 0f) {
				0f
			} else Math.min(value, 1f)
		}
	}

	init {
		// Throws IllegalArgumentException when the tables differ in length or are empty, so every
		// lookup has at least one pair.
		require(!(fromSpValues.size != toDpValues.size || fromSpValues.size == 0)) { "Array lengths must match and be nonzero" }
		this.fromSpValues = fromSpValues
		this.toDpValues = toDpValues
	}
}
