package app.state

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer

/**
 * A holder that can save state of registered children, keyed by the key they are composed with.
 */
interface StateHolder {

    /**
     * Composes [content] for the given [key].
     *
     * @param key the key the saved state of [content] is kept under
     * @param content the block to compose
     * @param composer the composer to compose with
     * @param changed the changed flags of the call
     */
    fun compose(key: Any, content: ComposableLambda, composer: Composer, changed: Int)

    /**
     * Removes the state saved by this holder for a provided [key].
     *
     * @param key the key whose saved state should be removed.
     */
    fun removeState(key: Any)
}
