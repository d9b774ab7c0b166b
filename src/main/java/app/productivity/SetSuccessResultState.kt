package app.productivity

import app.state.AsyncState

object SetSuccessResultState : (ProductivityOnPageState, AsyncState<*>) -> ProductivityOnPageState {
    /**
     * Stores the result as-is; the body matches SetExecuteResultState.
     */
    override fun invoke(state: ProductivityOnPageState, it: AsyncState<*>) =
        state.copy(selectedActivity = it)
}
