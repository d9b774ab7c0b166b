/*
 * Holds the responders registered with it, and on bringIntoView asks each responder's relocation
 * handler to relocate that responder.
 */
package relocation

class BringIntoViewRequesterImpl : BringIntoViewRequester {

    val pendingRequesters = S.d_2<BringIntoViewResponder>(arrayOfNulls(16))

    override suspend fun bringIntoView(r2: h0.d_2?) {
        val size = pendingRequesters.c
        // This returns early when size is zero or less, because the do-while would otherwise read
        // slot 0.
        if (size <= 0) return
        val content = pendingRequesters.a
        var i = 0
        do {
            val responder = content[i] as BringIntoViewResponder
            // A handler found through requesterKey takes precedence; otherwise the responder's own
            // default requester is used.
            val localBringIntoViewParent: RelocationHandler =
                (Q.c_2.a(responder, requesterKey) as RelocationHandler?) ?: responder.defaultRequester
            val coords = responder.getAttachedCoordinates()
            // Responders without attached coordinates are skipped.
            if (coords != null) {
                localBringIntoViewParent.performRelocation(
                    coords,
                    RelocationLambda(r2, responder, 0) as () -> h0.d_2?
                )
            }
        } while (++i < size)
    }
}
