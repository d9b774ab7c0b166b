/*
 * Marks the keyboard Opened or Closed on each global layout, from how much of the root view the
 * visible frame leaves uncovered.
 */
package app.detox.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = view.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        // Root 2000 px, bottom 1200: 800 > 300, Opened.
        keyboardState.value = if (keypadHeight > screenHeight * 0.15) KeyboardState.Opened else KeyboardState.Closed
    }
}
