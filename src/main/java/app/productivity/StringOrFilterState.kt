package app.productivity

import app.ui.StateHolder

class StringOrFilterState(private val value: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        // kind 0 sets the pomodoro text; any other kind tells whether argument differs from the holder's current value
        return when (kind) {

            0 -> {
                // For kind 0, argument must be a ProductivityOnPageState and value a String, or the cast
                // throws.
                val state = (argument as ProductivityOnPageState)
                state.copy(pomodoroSessionText = (value as String))
            }

            else -> {
                // Any other kind requires value to be a StateHolder.
                argument != (value as StateHolder<*>).state.value
            }
        }
    }
}
