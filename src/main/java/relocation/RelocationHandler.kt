/*
 * Suspending contract to relocate a layout node, with a provider supplying its target lazily.
 */
package relocation

import v0.p_2

interface RelocationHandler {
    suspend fun performRelocation(layoutNode: p_2, rectProvider: () -> h0.d_2?)
}
