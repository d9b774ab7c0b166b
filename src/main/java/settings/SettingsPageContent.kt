/*
 * Lists the rows from SettingsPageViewModel and sends each tap to the screen or view model that
 * handles it. The rows come from this page's own view model. Feedback goes through the
 * activity-scoped main view model, which is what lets the main page open its feedback page. The
 * prevent-uninstall switch works on DeviceAdminHelper and the BIND_ADMIN preference, and the
 * resume effect brings the two back in step after the user returns from the system screen.
 */
package settings

import admin.DeviceAdminHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.analytics.Analytics
import app.detox.ui.SettingsItem
import app.mainpage.state.SetRatingFeedbackPageState
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.SettingsPageState
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.SettingsPageViewModel

/**
 * The Settings tab: my account (opens the account page through settingVisible), the
 * prevent-uninstall switch (the device-admin binding) and feedback (the main page's feedback page).
 */
@Composable
fun SettingsPageContent(settingVisible: MutableState<Boolean>) {
    val context = LocalContext.current
    // mavericksActivityViewModel returns the one instance that all of the activity's screens
    // share, while mavericksViewModel gives this page its own instance.
    val mainViewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    val viewModel: SettingsPageViewModel = mavericksViewModel()
    val appSettings by viewModel.collectAsState(SettingsPageState::appSettings)

    // Back from the device-admin screen, an unset flag takes the binding the user gave.
    LifecycleResumeEffect(Unit) {
        // Runs on every resume, including the first. Once the flag is set, this does nothing.
        if (!DToxSharedPrefs.BIND_ADMIN) viewModel.syncBindAdmin()
        // LifecycleResumeEffect requires this block, but nothing needs undoing on pause.
        onPauseOrDispose {}
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp)
    ) {
        // No rows until the settings have loaded.
        items(appSettings() ?: emptyList()) { settingsModel ->
            SettingsItem(
                settingsPageDataModel = settingsModel,
                onFirstAction = {
                    when (settingsModel.identifiers) {
                        SettingsIdentifier.MY_ACCOUNT -> {
                            Analytics.logEvent("Settings", "SettingsPageHome", "my_account")
                            // Writing to the caller's MutableState recomposes whatever reads it,
                            // and that is how the account page opens.
                            settingVisible.value = true
                        }
                        SettingsIdentifier.FEEDBACK -> {
                            Analytics.logEvent("Settings", "SettingsPageHome", "feedback")
                            mainViewModel.onAction(SetRatingFeedbackPageState(true))
                        }
                        else -> {}
                    }
                },
                onSecondAction = {
                    // Switching on first asks the user to make the app a device admin; the flag
                    // follows the binding when the page resumes.
                    val adminHelper = DeviceAdminHelper.instance ?: DeviceAdminHelper(context.applicationContext).also { DeviceAdminHelper.instance = it }
                    if (!DToxSharedPrefs.BIND_ADMIN && !adminHelper.isAdminActive()) {
                        adminHelper.activate()
                    } else {
                        viewModel.syncBindAdmin()
                    }
                }
            )
        }
    }
}
