package app.state

import Z.o_2

object SaverHolder {
    /**
     * The value is stored as it is: saving returns its second argument and restoring returns its
     * input.
     */
    val saverPair: SaverPair = SaverPair(
        saver = SecondValueSaver,
        restorer = IdentitySaver
    )

    /**
     * A function that does nothing and returns the second value.
     */
    object SecondValueSaver : (o_2, Any?) -> Any? {
        override fun invoke(p1: o_2, p2: Any?) = p2
    }

    /**
     * A function that does nothing and returns the passed value.
     */
    object IdentitySaver : (Any?) -> Any? {
        override fun invoke(value: Any?) = value
    }

}
