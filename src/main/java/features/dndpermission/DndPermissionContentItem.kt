/*
 * Builds the lazy-list item that shows the page's video inside a square, bordered box that spans
 * the full width.
 */
package features.dndpermission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import androidx.compose.foundation.border
import ui.videoplayer.VideoPlayerScreen
import ui.videoplayer.VideoPlayerState

/**
 * aspectRatio(1.0f) makes the box's height equal its width, so in a column 328 dp wide the video
 * area is 328 by 328 dp; the zero padding adds no space.
 */
internal fun DndPermissionContentItem(
  playerState: VideoPlayerState
): @Composable LazyItemScope.() -> Unit = {
  Box(
    modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp).fillMaxWidth().aspectRatio(1.0f)
      .border(2.dp, AppColors.borderColor, RoundedCornerShape(0.dp)),
    contentAlignment = Alignment.TopStart
  ) {
    // The player gets a transparent modifier and the shared player state. Playback is started by
    // the page that owns that state, not here.
    VideoPlayerScreen(
      Modifier.background(Color.Transparent, RectangleShape).fillMaxWidth(),
      playerState,
      null,
      backgroundColor = AppColors.themeTone06
    )
  }
}
