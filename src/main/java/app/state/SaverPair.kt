package app.state

import Z.o_2

/**
 * Holds a save function and a restore function.
 */
class SaverPair(
    val saver: (o_2, Any?) -> Any?,
    val restorer: (Any?) -> Any?
) {
    /**
     * The scope goes to the saver; restoring calls restorer directly.
     */
    fun invokeSave(scope: o_2, value: Any?): Any? = saver(scope, value)
}
