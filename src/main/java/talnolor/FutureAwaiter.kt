package talnolor

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this future is done and returns its result.
 */
suspend fun <T> ListenableFuture<T>.awaitListenable(): T {
	try {
		if (isDone) return ValueBase.getUninterruptibly(this)
	} catch (e: ExecutionException) {
		// rethrow the original failure instead of the wrapper
		throw e.cause!!
	}
	// Already-done futures return at once without registering a listener; on failure the cause is
	// thrown, not the ExecutionException.
	return suspendCancellableCoroutine { continuation ->
		addListener(
			FutureContinuationRunnable(this, continuation),
			DirectExecutor.INSTANCE
		)
		// Cancelling the coroutine cancels the future without interrupting it.
		continuation.invokeOnCancellation {
			cancel(false)
		}
	}
}
