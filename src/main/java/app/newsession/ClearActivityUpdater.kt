/*
 * Stateless singleton reducer that returns a new state and leaves the given one as it was.
 */
package app.newsession

/**
 * Drops the chosen activity; selectedDuration and other fields remain.
 */
object ClearActivityUpdater: Function1<NewSessionPageState, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState): NewSessionPageState {
        return state.copy(selectedActivity = null)
    }
}
