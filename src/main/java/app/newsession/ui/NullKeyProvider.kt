/*
 * A function object that returns null for every input value.
 */
package app.newsession.ui

object NullKeyProvider : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
