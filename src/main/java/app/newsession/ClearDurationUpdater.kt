/*
 * Singleton reducer with no fields, so this one object can be passed wherever a plain function
 * value is expected.
 */
package app.newsession

/**
 * Resets only selectedDuration to null; selectedActivity is left as it is.
 */
object ClearDurationUpdater : Function1<NewSessionPageState, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState): NewSessionPageState {
        return state.copy(selectedDuration = null)
    }
}
