package app.detox.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class KeyboardListenerEffect(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each run registers a fresh listener and returns a handle that removes that same listener
     * when the effect is disposed.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = KeyboardVisibilityListener(view, keyboardState)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return KeyboardListenerHandle(view, listener)
    }
}
