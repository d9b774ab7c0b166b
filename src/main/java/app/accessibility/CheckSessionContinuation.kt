/*
 * Carries the step counter and last resumed value for checkDetoxSessionBlocking and, on resume,
 * calls that function again with the same service and itself as the continuation.
 */
package app.accessibility

import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import kotlin.coroutines.Continuation
import w9.c_2
import w9.e_2

// Continuation of MyAccessibilityService.checkDetoxSessionBlocking
@e_2(c = "io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService", f = "MyAccessibilityService.kt", l = [224], m = "checkDetoxSessionBlocking")
class CheckSessionContinuation(
    @JvmField val service: MyAccessibilityService,
    continuation: Continuation<Any?>?
) : c_2(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit leaves the step number in the low bits intact and marks this entry
        // as a resume.
        label = label or Int.MIN_VALUE
        // Package name and event are passed as null because this object stores only the service,
        // result and label, not the original arguments.
        return MyAccessibilityService.checkDetoxSessionBlocking(service, null, null, this)
    }
}
