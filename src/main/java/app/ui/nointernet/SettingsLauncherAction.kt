/*
 * Defines the bottom spacer of the no-internet list and the click action of its turn-on button.
 * The action logs an analytics event, opens the system settings through the shared launcher, and
 * shows the description text as a toast.
 */
package app.ui.nointernet

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.analytics.Analytics
import app.toast.Toaster

val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.fillMaxWidth().height(100.dp))
}

/** Opens the system settings so the user can turn the network on. */
class SettingsLauncherAction(val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent("AppSetup", "TurnNetOnPageHome", "turn_on")
        // Settings.ACTION_SETTINGS opens the general settings screen.
        val intent = Intent(Settings.ACTION_SETTINGS)
        launcher.launch(intent)
        // The toast appears right after launching, not after returning; ConnectivityResultCheck
        // handles the return path.
        Toaster.show(R.string.no_internet_desc)
    }

}
