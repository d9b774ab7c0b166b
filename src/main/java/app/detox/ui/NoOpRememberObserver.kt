/*
 * A DisposableEffectResult whose dispose does nothing, for effects without cleanup.
 */
package app.detox.ui

import androidx.compose.runtime.DisposableEffectResult

class NoOpRememberObserver : DisposableEffectResult {
    override fun dispose() {}
}
