package tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import platform.PlatformSupport

/**
 * Coroutine helpers for [Task].
 */
class TaskCoroutines {
	/**
	 * Selects the behaviour of [hashCode] and [toString]; kind 2 supports neither.
	 */
	@JvmField
	var kind: Int = 0

	companion object {
		/**
		 * Calls [addSuppressed][java.lang.Throwable.addSuppressed] on the [this] with the
		 * [other] exception.
		 */
		@JvmStatic
		fun Throwable.addSuppressedException(other: Throwable) {
			// Java's addSuppressed throws IllegalArgumentException when a throwable suppresses
			// itself, so the same instance is skipped.
			if (this !== other) {
				PlatformSupport.implementations.addSuppressed(this, other)
			}
		}

		/**
		 * Awaits for [Task] completion without blocking a thread. A completed task returns its
		 * result, or throws its exception, or a [CancellationException] when it was cancelled.
		 *
		 * Suspend function that uses this builder can be cancelled by cancellation
		 * of the corresponding coroutine or job, but the task itself is not cancelled.
		 */
		@JvmStatic
		public suspend fun <T> Task<T>.awaitTask(): T {
			// A completed task answers without suspending. The exception is checked before
			// isCanceled, so a failed task throws its own exception.
			if (isComplete) {
				val e = exception
				return if (e == null) {
					if (isCanceled) {
						throw CancellationException("Task $this was cancelled normally.")
					} else {
						result
					}
				} else {
					throw e
				}
			}

			// Cancelling this coroutine only stops the wait, and the task runs on.
			return suspendCancellableCoroutine { cont ->
				addOnCompleteListener(DirectExecutor, ContinuationCompleteListener<T>(cont))
			}
		}
	}

	override fun hashCode(): Int = when (kind) {
		2 -> throw NullPointerException()
		else -> super.hashCode()
	}

	override fun toString(): String = when (kind) {
		2 -> throw NullPointerException()
		else -> super.toString()
	}
}
