/*
 * Undoes PlayerDisposableEffect. The observer is removed before release, so no later lifecycle
 * event calls pause on the released player.
 */
package ui.videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PlayerDisposableHandle(
	private val lifecycleOwner: LifecycleOwner,
	private val observer: LifecycleEventObserver,
	private val playerState: VideoPlayerState
) : DisposableEffectResult {

	override fun dispose() {
		lifecycleOwner.lifecycle.removeObserver(observer)
		playerState.player.release()
	}
}
