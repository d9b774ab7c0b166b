/*
 * Decides whether the window behind an accessibility event should be blocked by asking three
 * checks in a fixed order: skipped package, node blocking, then detox session. It stops at the
 * first check that returns true, and any one of them may suspend. Before each suspension, the
 * package name and root node are stored in fields and the next step is stored in label, so a
 * resume can continue from that step.
 */
package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import app.config.AppConfig
import Ia.a_2
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.data.MyAccessibilityEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import O9.E_2
import q9.l_2
import w9.e_2
import w9.i_2

// Body of the coroutine launched by MyAccessibilityService.initReturnConditions: runs the blocking checks for the current window in turn
@e_2(c = "io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService\$initReturnConditions\$1", f = "MyAccessibilityService.kt", l = [129, 138, 147], m = "invokeSuspend")
class ReturnConditionsCoroutine(
    @JvmField val service: MyAccessibilityService,
    @JvmField val event: MyAccessibilityEvent,
    @JvmField val node: AccessibilityNodeInfo?,
    continuation: Continuation<Any?>?
) : i_2(2, continuation), Function2<E_2, Continuation<Unit>, Any?> {
    /**
     * Package name kept across a suspension, restored into the local packageName when resuming at
     * step 1 or 2.
     */
    @JvmField
    var savedPackageName: String? = null

    /**
     * Root node of the active window kept across a suspension for checkNodeBlocking.
     */
    @JvmField
    var savedRoot: AccessibilityNodeInfo? = null

    /**
     * Step to resume at: 0 = not started, 1 = after shouldSkipPackage, 2 = after
     * checkNodeBlocking, 3 = after checkDetoxSessionBlocking.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReturnConditionsCoroutine(service, event, node, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: E_2, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ReturnConditionsCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        // Resumes at the step stored in label; each check may suspend
        val step = label
        if (step == 0) {
            l_2.b(outcome)
        } else if (step != 1 && step != 2 && step != 3) {
            // Any label other than 0 to 3 means the state is broken, so it fails loudly instead of
            // running a check twice.
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            var packageName: String? = savedPackageName
            var root: AccessibilityNodeInfo? = savedRoot
            if (step == 0) {
                if (AppConfig.skipAccessibilityChecks) {
                    return Unit
                }
                root = service.rootInActiveWindow
                val rootPackage: CharSequence? = root?.packageName
                // For example, a root whose packageName is non-empty wins; a null root or an empty
                // name falls back to the event's packageName.
                packageName = if (rootPackage != null && rootPackage.length != 0) {
                    root!!.packageName.toString()
                } else {
                    event.packageName
                }
                // Events from this app's own windows are never blocked, whether the root or the
                // event names the app.
                if (packageName == service.packageName || event.packageName == service.packageName) {
                    return Unit
                }
                savedPackageName = packageName
                savedRoot = root
                label = 1
                val skip: Any = MyAccessibilityService.shouldSkipPackage(service, packageName)
                if (skip === suspended) {
                    return suspended
                }
                outcome = skip
            } else {
                l_2.b(outcome)
            }
            // The step guards let a resume at step 2 skip straight to testing the
            // checkNodeBlocking result, and a resume at step 3 go straight to the final test.
            if (step <= 1) {
                if (outcome as Boolean) {
                    return Unit
                }
                savedPackageName = packageName
                savedRoot = root
                label = 2
                outcome = service.checkNodeBlocking(event, node, root, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            if (step <= 2) {
                if (outcome as Boolean) {
                    return Unit
                }
                // The saved fields are cleared before the last check because nothing after it
                // reads packageName or root.
                savedPackageName = null
                savedRoot = null
                label = 3
                outcome = MyAccessibilityService.checkDetoxSessionBlocking(service, packageName, event, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            if (outcome as Boolean) {
                return Unit
            }
        } catch (e: Exception) {
            // Errors, including a StackOverflowError, are handed to a_2.a.b and the coroutine
            // still ends with Unit rather than failing.
            a_2.a.b(e)
        } catch (e: StackOverflowError) {
            a_2.a.b(e)
        }
        return Unit
    }
}
