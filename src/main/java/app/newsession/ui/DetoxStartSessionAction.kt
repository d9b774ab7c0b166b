/*
 * Wraps the detox page's start-session click as a no-argument function object, so it can be passed
 * straight to a button's onClick while holding only the view model.
 */
package app.newsession.ui

import app.analytics.Analytics
import app.session.SessionType
import app.newsession.StartSessionHandler
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

class DetoxStartSessionAction(private val viewModel: NewSessionPageViewModel) :
    () -> Unit {
    /**
     * The start event is logged first, then a DTOX_SESSION start handler is handed to the view
     * model.
     */
    override fun invoke() {
        Analytics.logEvent(
            "SessionPage",
            "NewSessionPageHome",
            "start_session"
        )

        // The handler is run through runAction rather than here, so this class keeps no session
        // logic of its own.
        viewModel.runAction(
            StartSessionHandler(
                viewModel,
                SessionType.DTOX_SESSION,
                false
            )
        )
    }
}
