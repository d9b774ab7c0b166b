/*
 * Tracks whether the soft keyboard is open as Compose state. keyboardAsState remembers a Closed
 * state and runs a DisposableEffect keyed on the current view. The effect registers a
 * KeyboardVisibilityListener that rewrites that state on each global layout, and returns a handle
 * whose dispose removes the listener again.
 */
package app.detox.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

class KeyboardListenerEffect(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = KeyboardVisibilityListener(view, keyboardState)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return KeyboardListenerHandle(view, listener)
    }
}

/** The keyboard's state, kept up to date by a KeyboardListenerEffect on the current view. */
@Composable
fun keyboardAsState(): State<KeyboardState> {
    val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
    val view = LocalView.current
    // A new view disposes the old listener and registers a fresh one.
    DisposableEffect(view, effect = KeyboardListenerEffect(view, keyboardState))
    return keyboardState
}
