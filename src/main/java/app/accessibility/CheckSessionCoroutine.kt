/*
 * Coroutine body launched from checkDetoxSessionBlocking that shows the blank window for the bound
 * service and finishes at once. create makes a fresh instance bound to the same service, and
 * invoke runs that new instance straight away, so no state is shared between launches.
 */
package app.accessibility

import app.overlay.BlankWindowHelper
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import kotlin.coroutines.Continuation
import O9.E_2
import q9.l_2
import w9.e_2
import w9.i_2

@e_2(c = "io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService\$checkDetoxSessionBlocking\$2", f = "MyAccessibilityService.kt", l = [], m = "invokeSuspend")
class CheckSessionCoroutine(
    @JvmField val service: MyAccessibilityService,
    continuation: Continuation<Any?>?
) : i_2(2, continuation), Function2<E_2, Continuation<Unit>, Any?> {

    /**
     * The value argument is ignored; only the service and the completion carry over into the new
     * instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CheckSessionCoroutine(service, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: E_2, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as CheckSessionCoroutine)
            .invokeSuspend(Unit)
    }

    /**
     * Nothing here suspends, so this always completes with Unit in a single pass.
     */
    override fun invokeSuspend(result: Any?): Any? {
        l_2.b(result)
        // Uses true as the second argument, unlike the blockSettings path, which passes false.
        BlankWindowHelper.showBlankWindow(service, true)
        return Unit
    }
}
