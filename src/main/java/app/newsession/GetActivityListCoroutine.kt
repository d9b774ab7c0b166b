/*
 * Exposes the view model repository's activity-option builder as a callable object, so invoking it
 * returns those drop-down groups.
 */
package app.newsession

import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class GetActivityListCoroutine(
    private val viewModel: NewSessionPageViewModel
) {
    suspend operator fun invoke() =
        viewModel.newSessionPageRepository.buildActivityOptions()
}
