/*
 * Resumes a cancellable continuation with the outcome of a ListenableFuture. Running it before the
 * future completes blocks the thread until the future finishes.
 */
package talnolor

import androidx.concurrent.futures.AbstractResolvableFuture.getUninterruptibly

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.ExecutionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/** Converts a [ListenableFuture] into a [Continuation]. */
class FutureContinuationRunnable<T>(
    private val futureToObserve: ListenableFuture<T>,
    private val continuation: CancellableContinuation<T>,
) : Runnable {
    override fun run() {
        // A cancelled future cancels the continuation instead of resuming it.
        if (futureToObserve.isCancelled()) {
            continuation.cancel()
            return
        }
        try {
            continuation.resume(getUninterruptibly(futureToObserve))
        } catch (e: ExecutionException) {
            // Failures resume with the underlying cause, not with the ExecutionException wrapper.
            continuation.resumeWithException(e.cause!!)
        }
    }
}
