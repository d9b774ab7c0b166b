/*
 * Each call creates a new SurfaceView that fills its parent and sets it as the player's video
 * surface.
 */
package ui.videoplayer

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup

class SurfaceViewFactory(
	private val playerState: VideoPlayerState
) : (Context) -> SurfaceView {

	override operator fun invoke(context: Context) = SurfaceView(context).apply {
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
		playerState.player.setVideoSurfaceView(this)
	}
}
