package app.galveria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

// Click without ripple indication that skips the accessibility setup.
internal fun skipAccessibilityModifier(viewModel: MainActivityPageViewModel): @Composable Modifier.() -> Modifier = {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = SkipAccessibilityClick(viewModel)
    )
}
