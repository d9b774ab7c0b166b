package app.state

/**
 * Registry used to provide and restore values. A value found with the provided [key] can be
 * restored with [consumeRestored] if it was previously saved with the same [key].
 */
interface SaveableRegistry {
    /**
     * Returns `true` if the provided [value] can be saved, `false` otherwise.
     */
    fun canSave(value: Any?): Boolean

    /**
     * Restores the previously stored value saved with [registerProvider].
     */
    fun consumeRestored(key: String): Any?

    /**
     * Allows to register [valueProvider] with a given [key].
     */
    fun registerProvider(key: String, valueProvider: () -> Any?): Registration

    /**
     * Token being returned when the [valueProvider] is successfully 'registered' using
     * the [registerProvider] method of [SaveableRegistry].
     *
     * The [valueProvider] registered with the call of [registerProvider] will stay
     * in the list of providers inside the [SaveableRegistry] until a call to
     * [Registration.unregister] is made.
     */
    interface Registration {
        /**
         * Call this method to remove corresponding [valueProvider] from the list of providers
         * inside the [SaveableRegistry]
         */
        fun unregister()
    }

    /**
     * Calls all registered providers and return all collected value from it.
     */
    fun performSave(): Map<String, List<Any?>>
}
