/*
 * Adds the 100 dp gap that ends the account list.
 */
package app.accountpage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LargeSpacerItem() {
    // In a vertical list the height is unbounded, so fillMaxSize fills only the width.
    Spacer(modifier = Modifier.fillMaxSize().height(100.dp))
}
