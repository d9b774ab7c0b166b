/*
 * Copies the outcome of a finished Deferred onto a CallbackToFutureAdapter completer. A
 * cancellation cancels the future, any other failure sets it as the future's exception, and
 * success sets the deferred's value. On either failure path the completer's tag, future and
 * cancellation future are cleared only when the delegate accepted the outcome.
 */
package coroutines.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

class DeferredCompletionHandler(
    private val completer: CallbackToFutureAdapter.Completer<Any?>, val deferred: Deferred<Any?>
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        if (e != null) {
            if (e is CancellationException) {
                completer.attemptedSetting = true
                val listenableFuture = completer.future
                listenableFuture?.let {
                    val endResult = listenableFuture.delegate.cancel(true)
                    if (endResult) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            } else {
                completer.attemptedSetting = true
                val listenableFuture = completer.future
                listenableFuture?.let {
                    val endResult = listenableFuture.delegate.setException(e)
                    if (endResult) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
        } else {
            // A null cause means the deferred finished normally, so getCompleted returns its value
            // here instead of throwing.
            completer.set(deferred.getCompleted())
        }
    }
}
