/*
 * Shared no-argument function that always returns null.
 */
package app.compose.locals

import kotlin.jvm.functions.Function0

object NullLambda : Function0<Any?> {
    override fun invoke(): Any? = null
}
