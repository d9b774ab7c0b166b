/*
 * A function that maps every item to null, shared through a single instance.
 */
package app.newsession.ui

class NullKeyFactory : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val instance = NullKeyFactory()
    }
}
