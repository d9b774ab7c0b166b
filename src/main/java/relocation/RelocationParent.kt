/*
 * Parent contract: derive a relocation value from a visible one, then scroll to a request.
 */
package relocation

interface RelocationParent {

    fun computeRelocationRect(
        visibleRect: h0.d_2
    ): h0.d_2

    suspend fun scrollTo(
        e: ScrollIntoViewRequest
    )
}
