/*
 * Holds fixed-height Spacer lambdas typed as LazyItemScope extensions. Each one can be passed
 * straight to a lazy list as item content to space out sections of the new-session screen.
 */
package app.newsession.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacers and content for session start view
 *
 */
object NewSessionComposables {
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
     * Draws the same 24 dp gap as spacer24. Because it is a separate property, it is a distinct
     * lambda instance.
     */
    val spacer24Alt: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    val spacer100: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }

    val previewContent: @Composable () -> Unit = {
    }
}
