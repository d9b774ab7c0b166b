package app.productivity

import app.ui.StateHolder

class StringOrFilterState(private val value: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val StringOrFilters = value
        // kind 0 sets the pomodoro text; any other kind tells whether p1 differs from the holder's current value
        val s: Any? = when (kind) {

            0 -> {
                // For kind 0, p1 must be a ProductivityOnPageState and value a String, or the cast
                // throws.
                val state = (p1 as ProductivityOnPageState)
                state.copy(pomodoroSessionText = (StringOrFilters as String))
            }

            else -> {
                val _p1 = (p1)
                // Any other kind requires value to be a StateHolder.
                _p1 != (StringOrFilters as StateHolder<*>).state.value
            }
        }
        return s
    }
}
