/*
 * Starts the lifecycle's source and stores a GuardedCallback in stateRef, then suspends until
 * cancelled. On cancellation, under lock, it marks the holder disposed, disposes every connection
 * that still resolves and clears the list. It then clears stateRef and stops the source.
 */
package talnolor

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun InputConnectionHolder.startInputMethod(receiverScope : ViewFlowCollector): Nothing {
    val receiverScope = receiverScope.lifecycle
    receiverScope.source.start()
    val callback = GuardedCallback(receiverScope, receiverScope.source)
    receiverScope.stateRef.set(callback)
    // The Nothing result means this coroutine never resumes normally.
    suspendCancellableCoroutine<Nothing> {
        it.invokeOnCancellation {
            synchronized(lock)
            {
                disposed = true
                connections.let {
                    for (i in it.indices) {
                        it[i].get()?.dispose()
                    }
                    it.clear()
                }
            }
            receiverScope.stateRef.set(null)
            receiverScope.source.stop()
        }
    }

}
