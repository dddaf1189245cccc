/*
 * Runs block under the lock's mutex after registering a Mutator built from priority and the
 * current coroutine's Job.
 */
package talnolor

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

suspend fun <R> mutateContinuation(
    priority: MutatePriority,
    mutatorMutex: MutatorLock,
    block: suspend () -> R
): R = coroutineScope {
    val mutatorJob = coroutineContext[Job]
    val mutator = MutatorLock.Mutator(priority, mutatorJob!!)

    // Registration happens before waiting on the mutex, while another block may still hold it.
    mutatorMutex.setMutator(mutator)
    mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            // Clear the current mutator only if it is still this one
            mutatorMutex.currentMutator.compareAndSet(mutator, null)
        }
    }
}
