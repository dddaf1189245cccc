package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock that suspends callers until [dispatchFrame] delivers the next frame time.
 *
 * [onStart] is called when the first waiter is queued. If it throws, the clock fails: all
 * queued and later callers are resumed with that exception.
 */
internal class FrameClock(
    private val onStart: () -> Unit
) : PoiDetailsLoader {

    private val lock = Any()
    private var failure: Throwable? = null

    // `waiters` collects pending callers; `spare` is the idle buffer. dispatchFrame swaps them,
    // resumes the swapped-out list and clears it for reuse.
    private var waiters = ArrayList<Waiter>()
    private var spare = ArrayList<Waiter>()
    /**
     * This is 1 while waiters is non-empty and 0 otherwise. It is changed only under lock.
     */
    private val pendingCount = AtomicCounter(0)

    /**
     * Suspends until the next frame and resumes with the result of [block] for that frame time.
     */
    override suspend fun <R> collectAt(block: (Long) -> R): R =
        suspendCancellableCoroutine<R> { cont ->
            val waiter = Waiter(block, cont as Continuation<Any?>)

            var wasEmpty: Boolean
            synchronized(lock) {
                // Once failed, new callers resume at once with the stored exception and are never
                // queued.
                failure?.let {
                    cont.resumeWithException(it)
                    return@suspendCancellableCoroutine
                }
                // This is read under the lock, so exactly one caller sees the list go from empty
                // to non-empty.
                wasEmpty = waiters.isEmpty()
                waiters.add(waiter)
                if (wasEmpty) pendingCount.set(1)
            }

            // Removing the last pending waiter drops pendingCount back to 0.
            cont.invokeOnCancellation {
                synchronized(lock) {
                    waiters.remove(waiter)
                    if (waiters.isEmpty()) pendingCount.set(0)
                }
            }

            // Only the first waiter triggers onStart
            if (wasEmpty) {
                // onStart runs outside the lock.
                try {
                    onStart()
                } catch (t: Throwable) {
                    synchronized(lock) {
                        // Only the first failure is stored. Later onStart exceptions are dropped.
                        if (failure == null) {
                            failure = t
                            waiters.forEach { it.continuation.resumeWithException(t) }
                            waiters.clear()
                            pendingCount.set(0)
                        }
                    }
                }
            }
        }

    internal fun dispatchFrame(frameNanos: Long) {
        synchronized(lock) {
            // Callers that queue while this batch resumes go into the other list and wait for the
            // next frame.
            val toResume = waiters
            waiters = spare
            spare = toResume
            pendingCount.set(0)
            for (waiter in toResume) {
                // runCatching hands an exception from block to that caller only, so the remaining
                // waiters are still resumed.
                waiter.continuation.resumeWith(runCatching { waiter.block(frameNanos) })
            }
            toResume.clear()
        }
    }

    private class Waiter(
        val block: (Long) -> Any?,
        val continuation: Continuation<Any?>
    )

}
