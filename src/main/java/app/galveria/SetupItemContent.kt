/*
 * Supplies the lazy-list item that shows the setup video, using the player state passed in from
 * setupPage. The box is inset 24 dp on each side and fills the remaining width. aspectRatio(1f)
 * then makes its height equal that width: on a 411 dp screen that gives a 363 by 363 dp square. A
 * 2 dp border in themeTone06 is drawn with zero corner radius.
 */
package app.galveria

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import ui.videoplayer.VideoPlayerScreen
import ui.videoplayer.VideoPlayerStateImpl

// Square, bordered list item that hosts the video player.
internal fun setupItemContent(playerState: VideoPlayerStateImpl): @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .fillMaxWidth()
            .aspectRatio(1.0f)
            .border(2.dp, AppColors.themeTone06, RoundedCornerShape(0.dp))
    ) {
        // The player fills the box's width on a white background.
        VideoPlayerScreen(
            Modifier
                .background(Color.White)
                .fillMaxWidth(),
            playerState,
            null,
            PermissionPages.emptyPlayerContent
        )
    }
}
