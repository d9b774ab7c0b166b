/*
 * Exposes a Deferred as a Guava ListenableFuture by building the completer and future by hand and
 * registering DeferredCompletionHandler on the deferred.
 */
package coroutines.future

import kotlinx.coroutines.Deferred
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

fun Deferred<Any?>.asListenableFuture(): ListenableFuture<Any?> {
    val completer = CallbackToFutureAdapter.Completer<Any?>()
    val future = CallbackToFutureAdapter.SafeFuture(completer)
    completer.future = future
    // the tag starts out as the resolver's class until the resolver has run
    completer.tag = DeferredFutureResolver::class.java
    try {
        this.invokeOnCompletion(DeferredCompletionHandler(completer, this))
        completer.tag = "Deferred.asListenableFuture"
    } catch (e: Exception) {
        // If registering the handler throws, the returned future fails with that exception.
        future.delegate.setException(e)
    }
    return future
}
