package app.detox.ui

/**
 * Forwards each click to onClick, unchanged and without extra work.
 */
internal class ClickAction(private val onClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onClick()
    }
}
