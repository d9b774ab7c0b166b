/*
 * Holds the click handling for the view stats button as a function object, so it can be passed
 * wherever a () -> Unit is expected.
 */
package app.sessioncompleted.ui

import app.analytics.Analytics
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.sessionCompletedPage.SessionCompletedPageViewModel
import app.nav.Destination
import app.session.SessionType

/**
 * Opens the stats page and stops the finished session
 */
class ViewStatsClickAction(
    private val mainViewModel: MainActivityPageViewModel,
    private val sessionType: SessionType,
    private val completedViewModel: SessionCompletedPageViewModel
): () -> Unit {
    override fun invoke() {
        // The bottom navigation target is set before the session is stopped, for every session
        // type.
        mainViewModel.setBottomNavIdentifier(Destination.STATE)
        // Only DTOX_SESSION is stopped as a normal session; any other type logs a pomodoro event
        // and stops the pomodoro session.
        if (sessionType == SessionType.DTOX_SESSION) {
            Analytics.logEvent(
                "SessionPage",
                "SessionCompletedPageHome",
                "view_stats"
            )
            completedViewModel.stopSession()
        } else {
            Analytics.logEvent(
                "PomodoroSessionPage",
                "SessionCompletedPageHome",
                "view_stats"
            )
            completedViewModel.stopPomodoroSession()
        }
    }
}
