package app.detox.ui

/**
 * Forwards each click to noAction, unchanged and without extra work.
 */
internal class ClickAction(private val noAction: () -> Unit): () -> Unit {
    override fun invoke() {
        noAction()
    }
}
