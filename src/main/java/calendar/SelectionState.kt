package calendar

/**
 * Selection state handed on to the day click handling.
 */
sealed interface SelectionState {
    /**
     * Idle and Active carry no data; each is a single shared instance.
     */
    object Idle : SelectionState

    object Active : SelectionState
}
