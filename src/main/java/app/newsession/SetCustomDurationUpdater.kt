/*
 * A state function that puts a user-chosen duration into the selected duration item and relabels
 * it with TimeFormatter.
 */
package app.newsession

import app.time.TimeFormatter
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class SetCustomDurationUpdater (private val duration: Long, private val viewModel: NewSessionPageViewModel) : Function1<NewSessionPageState, Unit> {
    override fun invoke(state: NewSessionPageState) {
        viewModel.updateState {
            // If selectedDuration is null, it stays null and no duration is set.
            copy(selectedDuration = state.selectedDuration?.copy(
                durationInMillis = duration,
                displayItem = TimeFormatter.format(110, duration)
            ))
        }
    }

}
