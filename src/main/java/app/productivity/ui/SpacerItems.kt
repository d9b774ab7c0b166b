/*
 * Shared lazy-list item lambdas that each add a full-width blank gap of fixed height between
 * sections of a lazy list.
 */
package app.productivity.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItems {
    /**
     * Stored once in the object, so every use passes the same lambda instance instead of
     * allocating a new one per composition.
     */
    val spacer60Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(60.dp))
    }

    val spacer40Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
    }

    val spacer8Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
    }

    /**
     * Same 8dp gap as spacer8Item, kept as a separate instance.
     */
    val spacer8SecondItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
    }

    val spacer100Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(100.dp))
    }

}
