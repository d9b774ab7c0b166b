/*
 * Click handler for the Not now button. It logs a skip event, dispatches SetAccessibilitySkipState
 * to the shared view model, then sets AppConfig.isAccessibilitySkip.
 */
package app.galveria

import app.analytics.Analytics
import app.mainpage.state.SetAccessibilitySkipState
import app.config.AppConfig
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

internal class SkipAccessibilityClick(private val viewModel: MainActivityPageViewModel) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "AccessibilityPermissionPageHome", "accessibility_button_skip")
        viewModel.onAction(SetAccessibilitySkipState())
        AppConfig.isAccessibilitySkip = true
    }
}
