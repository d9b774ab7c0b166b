/*
 * Holds the last resumed value and the step counter between suspensions, and on resume re-enters
 * MyAccessibilityService.showBlankBlockWindowWithReturnTrue with itself as the continuation.
 */
package app.accessibility

import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import kotlin.coroutines.Continuation
import w9.c_2
import w9.e_2

// Continuation of the suspending blank-window step of MyAccessibilityService.blockSettings
@e_2(c = "io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService", f = "MyAccessibilityService.kt", l = [282], m = "blockSettings\$showBlankBlockWindowWithReturnTrue")
class BlockSettingsContinuation(continuation: Continuation<Any?>?) : c_2(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is set while the low bits keep the step, so a resumed call can be told
        // apart from a fresh one.
        label = label or Int.MIN_VALUE
        return MyAccessibilityService.showBlankBlockWindowWithReturnTrue(null, this)
    }
}
