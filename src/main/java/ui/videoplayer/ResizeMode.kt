/*
 * Inline Int wrapper; the measure policy handles 0, 1, 2 and 4.
 */
package ui.videoplayer

@JvmInline
value class ResizeMode(
    val value: Int
)
