/*
 * Handles taps on the player. A double tap sets the resize mode to 0 when seekState's inner value
 * is 4, and to 4 otherwise; a single tap toggles the control UI.
 */
package ui.videoplayer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class DefaultPlayerTapGesturesTask(
	private val playerState: VideoPlayerState
) : suspend PointerInputScope.() -> Unit {

	override suspend fun invoke(pointerInputScope: PointerInputScope) {
		pointerInputScope.detectTapGestures(
			onDoubleTap = {
				// 双击切换画面显示比例
				if (playerState.seekState.value.value == 4)
					playerState.seekHelper.setResizeMode(ResizeMode(0))
				else
					playerState.seekHelper.setResizeMode(ResizeMode(4))
			},
			onTap = {
				// 单击切换控制界面显示
				if (playerState.controlUiVisible.value)
					playerState.hideControlUi()
				else
					playerState.showControlUi()
			}
		)
	}
}
