/*
 * Runs onTimeout with a token 90 minutes (5,400,000 ms) after schedule is called. Each posted
 * Runnable is kept in a lock-guarded map so that cancel can find it.
 */
package app.util.scheduler

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import w2.K_2
import w2.L_2
import w2.c_2
import w2.y_2

class DelayedTaskScheduler(@JvmField val runnableScheduler: c_2, onTimeout: L_2) {
    @JvmField
    val onTimeout: K_2 = onTimeout
    // 90 minutes
    @JvmField
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    @JvmField
    val lock = Any()
    @JvmField
    val pendingTasks = LinkedHashMap<y_2, Runnable>()

    fun cancel(token: y_2) {
        // Removal happens under the lock, but the scheduler call happens outside it. An unknown or
        // already-cancelled token does nothing.
        val task: Runnable? = synchronized(lock) { pendingTasks.remove(token) }
        if (task != null) runnableScheduler.a(task)
    }

    fun schedule(remoteConfigTabBlockListSchedule: y_2) {
        val task = Runnable { onTimeout(remoteConfigTabBlockListSchedule) }
        synchronized(lock) { pendingTasks[remoteConfigTabBlockListSchedule] = task }
        runnableScheduler.b(task, timeoutMillis)
    }

}
