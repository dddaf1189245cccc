/*
 * Suspends a coroutine until a Choreographer frame, then returns what the caller's lambda computes
 * from the frame time. collectAt wraps the continuation in a ResumingFrameCallback. If no
 * UiDispatcher uses this same choreographer, the callback is posted to the choreographer directly.
 * Otherwise it is queued in the dispatcher's pendingFrameCallbacks under the dispatcher's lock,
 * and the dispatcher's dispatchCallback is posted. On cancellation the callback is removed from
 * wherever it was put, the queued case through FrameCallbackRemover. The class also serves as a
 * single context element, and its fold, minusKey, plus and get delegate to ElementDefaults.
 */
package talnolor

import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class ChoreographerFrameClock(
    val choreographer: Choreographer,
    val dispatcher: UiDispatcher?,
) : PoiDetailsLoader, CoroutineContext2.Element2 {

    override suspend fun <R> collectAt(onFrame: (Long) -> R): R {
        // An explicitly given dispatcher takes precedence over one found as the coroutine's
        // interceptor.
        val uiDispatcher = dispatcher
            ?: (coroutineContext[ContinuationInterceptor] as? UiDispatcher)
        return suspendCancellableCoroutine { continuation ->
            val callback = ResumingFrameCallback(continuation, this, onFrame)
            if (uiDispatcher == null || uiDispatcher.choreographer != choreographer) {
                choreographer.postFrameCallback(callback)
                continuation.invokeOnCancellation {
                    choreographer.removeFrameCallback(callback)
                }
            } else {
                // Same choreographer: run the callback from the dispatcher's own frame callback
                synchronized(uiDispatcher.lock) {
                    uiDispatcher.pendingFrameCallbacks.add(callback)
                    // Only a caller that finds frameScheduled false posts dispatchCallback, so
                    // several queued callbacks share one posting.
                    val scheduleTrampolineLocked = !uiDispatcher.frameScheduled
                    uiDispatcher.frameScheduled = true
                    if (scheduleTrampolineLocked) {
                        uiDispatcher.choreographer.postFrameCallback(uiDispatcher.dispatchCallback)
                    }
                }
                continuation.invokeOnCancellation(FrameCallbackRemover(uiDispatcher, callback))
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext2.Element2) -> R): R {
        return operation(initial, this)
    }

    override fun minusKey(key: CoroutineContext2.Key2<*>): CoroutineContext2 {
        return CoroutineContext2.Element2.ElementDefaults.minusKey(this, key)
    }

    override fun plus(context: CoroutineContext2): CoroutineContext2 {
        return CoroutineContext2.Element2.ElementDefaults.plus(this, context)
    }

    override fun <E : CoroutineContext2.Element2> get(key: CoroutineContext2.Key2<E>): E? {
        return CoroutineContext2.Element2.ElementDefaults.get(this, key)
    }
}
