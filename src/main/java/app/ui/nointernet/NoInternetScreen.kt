/*
 * Composes the full-screen white no-internet page. The launcher registered here starts the
 * settings activity and hands the result to ConnectivityResultCheck when it returns. It reaches
 * the button through the list builder.
 */
package app.ui.nointernet

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext

@Composable
fun showNoInternetScreen() {
    val context = LocalContext.current
    // Registration is remembered across recompositions, so it must happen unconditionally during
    // composition rather than inside the click handler.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ConnectivityResultCheck
    )
    val modifier = Modifier.background(Color.White, RectangleShape).fillMaxSize()
    Box(modifier) {
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            content = NoInternetListBuilder(launcher)
        )
    }
}
