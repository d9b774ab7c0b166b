/*
 * Supplies a single 24 dp Spacer as a LazyItemScope lambda, ready to be used directly as a
 * lazy-list item.
 */
package app.newsession.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object WhiteListComposables {
    val spacer24: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
