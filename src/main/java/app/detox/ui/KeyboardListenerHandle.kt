/*
 * Undoes a KeyboardListenerEffect: on dispose, it removes the layout listener from the
 * ViewTreeObserver of the view it was added to.
 */
package app.detox.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class KeyboardListenerHandle(
    private val view: View,
    listener: KeyboardVisibilityListener
) : DisposableEffectResult {
    private val listener: ViewTreeObserver.OnGlobalLayoutListener = listener

    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
