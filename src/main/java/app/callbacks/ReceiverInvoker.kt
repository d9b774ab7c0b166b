/*
 * Bound function reference whose invocation casts its receiver to ActionDispatcher and calls
 * update; any other receiver fails the cast.
 */
package app.callbacks

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as ActionDispatcher).update()
    }
}
