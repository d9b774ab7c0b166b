/*
 * Builds the list item that holds the turn-on button, insets it 16dp on each side, and wires its
 * click to a settings action bound to the given launcher.
 */
package app.ui.nointernet

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.detox.ui.ActionButton

/**
 * Returns a new lambda on each call that captures the launcher, so NoInternetListBuilder can add
 * it like the static items.
 */
fun TurnOnButtonItem(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>): @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp)) {
        ActionButton(
            text = stringResource(R.string.turn_on),
            onClick = SettingsLauncherAction(launcher)
        )
    }
}
