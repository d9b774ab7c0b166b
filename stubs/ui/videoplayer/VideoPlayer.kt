/*
 * Stand-in for the outside Compose video player library whose API the setup pages call (its
 * internals lie in src/main/java/ui/videoplayer and stay out of the build; the library is not
 * served). The player keeps what the pages hand it (the clip, prepare, play-when-ready, the repeat
 * mode); the video area is a plain placeholder, no video is decoded or drawn.
 */
package ui.videoplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/** The player behind a video area: the clip it holds and whether and how it plays. */
class VideoPlayer {
    var currentMediaItem: MediaItem? = null
        private set
    var isPrepared = false
        private set
    var playWhenReady = false
    var repeatMode = Player.REPEAT_MODE_OFF

    /** Playing once prepared with a clip and told to play. */
    val isPlaying: Boolean
        get() = isPrepared && playWhenReady && currentMediaItem != null

    fun setMediaItem(mediaItem: MediaItem) {
        currentMediaItem = mediaItem
        isPrepared = false
    }

    fun prepare() {
        isPrepared = true
    }
}

interface VideoPlayerState {
    val player: VideoPlayer

    fun play()
}

class VideoPlayerStateImpl(override val player: VideoPlayer) : VideoPlayerState {
    override fun play() {
        player.playWhenReady = true
    }
}

@Composable
fun rememberVideoPlayerState(): VideoPlayerStateImpl = remember { VideoPlayerStateImpl(VideoPlayer()) }

/** The video area: a plain placeholder of backgroundColor, with itemContent over it. */
@Composable
fun VideoPlayerScreen(
    modifier: Modifier = Modifier,
    playerState: VideoPlayerState,
    thumbnailUrl: String? = null,
    itemContent: @Composable () -> Unit = {},
    backgroundColor: Color = Color.DarkGray,
) {
    Box(modifier.fillMaxSize().background(backgroundColor)) {
        itemContent()
    }
}
