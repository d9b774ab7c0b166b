/*
 * Builds the lazy-list item holding the full-width turn-on button. Its click runs
 * OpenPolicySettingsAction with the page's session type and DND access launcher.
 */
package features.dndpermission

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
import app.session.SessionType
import app.detox.ui.ActionButton
import io.dalberia.dtoxDigitalDetoxApp.R

internal fun TurnOnButtonItem(
  sessionType: SessionType,
  dndAccessLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
): @Composable LazyItemScope.() -> Unit = {
  Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 0.dp)) {
    // A new action object is made each time this content runs. It holds only the session type and
    // the launcher passed in, so a tap launches through the launcher that the page registered.
    ActionButton(
      stringResource(R.string.turn_on),
      onClick = OpenPolicySettingsAction(sessionType, dndAccessLauncher)
    )
  }
}
