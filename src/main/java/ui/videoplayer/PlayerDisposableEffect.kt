/*
 * When invoked, registers a PlayerLifecycleObserver on the owner's lifecycle and returns a handle
 * that removes it and releases the player on disposal; the scope is unused.
 */
package ui.videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/** 播放器的自定义副作用 */
class PlayerDisposableEffect(
	private val lifecycleOwner: LifecycleOwner,
	private val playerState: VideoPlayerState
) : DisposableEffectScope.() -> DisposableEffectResult {

	override fun invoke(scope: DisposableEffectScope): PlayerDisposableHandle {
		val observer = PlayerLifecycleObserver(playerState)
		lifecycleOwner.lifecycle.addObserver(observer)
		return PlayerDisposableHandle(
			lifecycleOwner,
			observer,
			playerState
		)
	}
}
