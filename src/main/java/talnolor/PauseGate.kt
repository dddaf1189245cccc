package talnolor

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class PauseGate : Cancellable {
    var cancelled: Boolean = false
    var pendingContinuation: CancellableContinuation<Unit>? = null

    /**
     * Suspends until the next call of [await] or [cancel], then releases the previously waiting caller.
     */
    suspend fun await() {
        // After cancel, await returns at once without suspending.
        if (!cancelled) {
            val previous = pendingContinuation
            suspendCancellableCoroutine<Unit> { cont -> pendingContinuation = cont }
            previous?.resume(Unit)
        }
    }

    override fun cancel() {
        if (!cancelled) {
            cancelled = true
            // Resumes the held waiter once and clears it, so a later cancel does nothing.
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
        }
    }
}
