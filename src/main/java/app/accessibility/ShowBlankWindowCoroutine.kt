/*
 * Runs the blank-window part of blockSettings. It first shows the blank window with false, then
 * posts four tasks to the main thread at 1, 2, 3 and 4 seconds. In order, these are
 * BlankWindowTask, ServiceActionTask kind 1, PostedTask kind 0 (performGlobalAction(1) on the
 * service) and ServiceRestoreTask. create and invoke build a fresh instance for the same service
 * and run it without suspending.
 */
package app.accessibility

import android.os.Handler
import android.os.Looper
import app.overlay.BlankWindowHelper
import app.tasks.ServiceActionTask
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService
import kotlin.coroutines.Continuation
import O9.E_2
import q9.l_2
import w9.e_2
import w9.i_2

// Schedules the follow-up tasks on the main thread and shows the blank window
@e_2(c = "io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService\$blockSettings\$showBlankBlockWindowWithReturnTrue\$2", f = "MyAccessibilityService.kt", l = [], m = "invokeSuspend")
class ShowBlankWindowCoroutine(
    @JvmField val service: MyAccessibilityService,
    continuation: Continuation<Any?>?
) : i_2(2, continuation), Function2<E_2, Continuation<Unit>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowBlankWindowCoroutine(service, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: E_2, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ShowBlankWindowCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        l_2.b(result)
        // Each delay counts from this moment, so the tasks fire one second apart. Nothing here
        // keeps the handlers, so nothing here cancels the tasks.
        Handler(Looper.getMainLooper()).postDelayed(BlankWindowTask(service), 1000L)
        Handler(Looper.getMainLooper()).postDelayed(ServiceActionTask(service, 1), 2000L)
        Handler(Looper.getMainLooper()).postDelayed(PostedTask(service, 0), 3000L)
        Handler(Looper.getMainLooper()).postDelayed(ServiceRestoreTask(service), 4000L)
        // The window is shown right away, before any of the delayed tasks run.
        BlankWindowHelper.showBlankWindow(service, false)
        return Unit
    }
}
