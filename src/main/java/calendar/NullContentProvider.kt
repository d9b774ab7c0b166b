package calendar

/**
 * Content type provider that always yields null.
 */
object NullContentProvider : (Any?) -> Any? {
    /**
     * Every item gets the same null content type.
     */
    override fun invoke(value: Any?): Any? = null
}
