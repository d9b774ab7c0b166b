/*
 * Suspending contract for requesting that content be brought into view.
 */
package relocation

interface BringIntoViewRequester {
    suspend fun bringIntoView(r2: h0.d_2?)
}
