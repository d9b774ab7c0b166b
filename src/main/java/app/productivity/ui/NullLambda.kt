package app.productivity.ui

// Content type used for list items that declare none.
object NullLambda : (Any?) -> Any? {
    /**
     * The argument is ignored, so every item maps to null.
     */
    override fun invoke(item: Any?): Any? = null
}
