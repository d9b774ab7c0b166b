/*
 * Key getter that returns null for every item it receives.
 */
package app.accountpage

object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
