/*
 * Reducer pairing a formatted duration text with the given progress value.
 */
package app.productivity

import app.time.TimeFormatter

class SetDurationAndProgressState(
    private val durationMillis: Long,
    private val progress: Float
) : (ProductivityOnPageState) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState) =
        state.copy(
            sessionTimerTextProgress =
            // Durations over one hour are formatted with other flags
            TimeFormatter.format(if (durationMillis > 3600000L) 110 else 11, durationMillis).let {
                Pair(it, progress)
            }
        )
}
