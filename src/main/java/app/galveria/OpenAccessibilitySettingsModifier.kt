package app.galveria

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Click without ripple indication that opens the system accessibility settings.
fun openAccessibilitySettingsModifier(activity: Activity): @Composable Modifier.() -> Modifier = {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = OpenAccessibilitySettingsClick(activity)
    )
}
