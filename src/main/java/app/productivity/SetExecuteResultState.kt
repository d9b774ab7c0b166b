package app.productivity

import app.state.AsyncState

object SetExecuteResultState : (ProductivityOnPageState, AsyncState<*>) -> ProductivityOnPageState {
    /**
     * Stores the async result whatever its status; the body matches SetSuccessResultState.
     */
    override fun invoke(state: ProductivityOnPageState, it: AsyncState<*>) =
        state.copy(selectedActivity = it)
}
