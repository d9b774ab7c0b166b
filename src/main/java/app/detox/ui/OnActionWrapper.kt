package app.detox.ui

// Create non-composable wrapper for lambdas
internal class OnActionWrapper(private val onAction: (() -> Unit)?) : () -> Unit {
    /**
     * A null action makes this a no-op.
     */
    override fun invoke() {
        onAction?.invoke()
    }
}
