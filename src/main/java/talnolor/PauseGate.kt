package talnolor

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class PauseGate : Cancellable {
    var cancelled: Boolean = false
    var pendingContinuation: CancellableContinuation<Unit>? = null

    /**
     * Releases the previously waiting caller, then suspends until the next call of [await] or [cancel].
     */
    suspend fun await() {
        // After cancel, await returns at once without suspending.
        if (!cancelled) {
            val previous = pendingContinuation
            previous?.resume(Unit)
            suspendCancellableCoroutine<Unit> { cont -> pendingContinuation = cont }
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
