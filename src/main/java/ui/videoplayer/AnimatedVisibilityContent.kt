/*
 * Adapts a plain composable to an AnimatedVisibilityScope receiver lambda; the scope is ignored
 * and the content is called as is.
 */
package ui.videoplayer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** 动画显示的包装器 */
class AnimatedVisibilityContent(
	val content: @Composable () -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {

	@Composable
	override operator fun invoke(scope: AnimatedVisibilityScope) {
		content()
	}
}
