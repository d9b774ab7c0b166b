/*
 * Provides the same five spacer heights as NewSessionComposables, each as a LazyItemScope item
 * lambda. Either object can supply the gaps in a lazy list, and the two share no state.
 */
package app.newsession.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacers for session start view
 *
 */
object SessionListComposables {
    val spacer16: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val spacer26: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(26.dp))
    }

    val spacer24: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Equal in height to spacer24 at 24 dp, but held in its own property.
     */
    val spacer24Alt: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    val spacer100: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }
}
