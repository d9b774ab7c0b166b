package calendar

/**
 * Content type provider that always yields null.
 */
object NullItemKeyProvider : (Any?) -> Any? {
    /**
     * Returns null for any input; used as the month grid's contentType.
     */
    override fun invoke(value: Any?) = null
}
