/*
 * Pauses playback on every ON_STOP. The control UI is shown on ON_RESUME at SDK level M and below,
 * and on ON_START above it; other events are ignored.
 */
package ui.videoplayer

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** 播放器生命周期决定器：根据sdk版本，决定什么时候显示控制界面、什么时候暂停播放 */
class PlayerLifecycleObserver(
	private val playerState: VideoPlayerState
) : LifecycleEventObserver {

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		// M is API level 23.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
			when (event) {
				Lifecycle.Event.ON_RESUME -> playerState.showControlUi()
				Lifecycle.Event.ON_STOP -> playerState.player.pause()
				else -> {}
			}
		} else {
			when (event) {
				Lifecycle.Event.ON_STOP -> playerState.player.pause()
				Lifecycle.Event.ON_START -> playerState.showControlUi()
				else -> {}
			}
		}
	}
}
