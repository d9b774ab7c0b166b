/*
 * State reducer that blanks the pomodoro session text, keeping every other field.
 */
package app.productivity

object ClearTextState :
    (ProductivityOnPageState) -> ProductivityOnPageState {
    override fun invoke(state: ProductivityOnPageState) =
        state.copy(pomodoroSessionText = "")
}
