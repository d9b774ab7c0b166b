package app.detox.ui

// Helper class for onToggle non-composable
internal class OnToggleWrapper(private val onToggle: (() -> Unit)?) : (Boolean) -> Unit {
    /**
     * The enabled value is ignored. Only the fact of a toggle is passed on, and null does nothing.
     */
    override fun invoke(enabled: Boolean) {
        onToggle?.invoke()
    }
}
