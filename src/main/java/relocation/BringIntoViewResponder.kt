/*
 * Node tied to a requester. Only when that requester is a BringIntoViewRequesterImpl do e1 and f1
 * touch its pending list: e1 passes itself to m and then b, and f1 passes itself only to m.
 */
package relocation

class BringIntoViewResponder(
    var requester: BringIntoViewRequester,
) : BringIntoViewNode() {
    override fun e1() {
        val requester = this.requester
        if (requester is BringIntoViewRequesterImpl) {
            requester.pendingRequesters.m(this)
        }
        if (requester is BringIntoViewRequesterImpl) {
            requester.pendingRequesters.b(this)
        }
        this.requester = requester
    }

    override fun f1() {
        val requester = this.requester
        if (requester is BringIntoViewRequesterImpl) {
            requester.pendingRequesters.m(this)
        }
    }
}
