/*
 * A state reducer that sets isBreakTime to the negation of SessionHolder.isPomodoroWorkSession(),
 * read at the moment the reducer runs.
 */
package app.productivity

import app.session.SessionHolder

/** Sets isBreakTime from the Pomodoro session's phase when the reducer runs. */
object BreakTimeStateUpdate : (ProductivityOnPageState) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState) =
        state.copy(isBreakTime = !SessionHolder.isPomodoroWorkSession())
}
