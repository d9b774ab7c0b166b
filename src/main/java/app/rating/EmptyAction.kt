package app.rating

/**
 * A callback that does nothing.
 */
object EmptyAction : () -> Unit {
    /**
     * Shared no-op, used where a callback is required but unwanted.
     */
    override fun invoke(): Unit {
    }
}
