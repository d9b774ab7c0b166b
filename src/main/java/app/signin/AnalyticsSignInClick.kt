package app.signin

import app.analytics.Analytics

/** Logs the Google sign-in tap, then runs [onClick]. */
class AnalyticsSignInClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Logged before onClick runs, so the tap is counted even if onClick throws.
        Analytics.logEvent("AppSetup", "SignInPageHome", "sign_in_google")
        onClick()
    }
}
