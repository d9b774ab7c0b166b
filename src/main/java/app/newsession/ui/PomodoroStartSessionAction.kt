/*
 * Gives the new-session page a no-argument start callback. When invoked, it records a
 * start_session analytics event for the Pomodoro page, then asks the view model to start a session
 * of the stored type with false as the second argument.
 */
package app.newsession.ui

import app.analytics.Analytics
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

/**
 * Both values are fixed at construction, so every invocation starts the same session type on the
 * same view model.
 */
internal class PomodoroStartSessionAction(
    private val viewModel: NewSessionPageViewModel,
    private val sessionType: SessionType
) : Function0<Unit> {

    override fun invoke() {
        // The event is logged before the handler runs, so it is recorded even if starting the
        // session then fails.
        Analytics.logEvent(
            screenName = "PomodoroSessionPage",
            componentName = "NewPomodoroSessionPageHome",
            action = "start_session"
        )
        viewModel.startSession(sessionType, false)
    }
}
