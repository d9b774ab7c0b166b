/*
 * Reducer that clears the timer text and sets progress back to 100.
 */
package app.productivity

object ResetProgressState :
    (ProductivityOnPageState) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState) =
        state.copy(sessionTimerTextProgress = Pair("", 100f))
}
