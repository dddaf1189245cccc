package de.talnolor.utils.concurrency

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one suspending task at a time: a new task either cancels the running one first
 * ([cancelPreviousThenRun]) or waits for its result instead of starting again ([joinPreviousOrRun]).
 */
class ControlledRunner<T> {

    private val activeTask = AtomicReference<Deferred<T>?>(null)

    /** Cancels the running task, waits until it has stopped, then runs [block]. */
    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        activeTask.get()?.let {
            it.cancel()
            it.join()
        }
        return start(block)
    }

    /** Returns the running task's result if one runs; otherwise runs [block]. */
    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        while (true) {
            val running = activeTask.get() ?: break
            if (!running.isCancelled) return running.await()
            yield()
        }
        return start(block)
    }

    /** Cancels the running task, if any. */
    fun cancel() {
        activeTask.get()?.cancel()
    }

    private suspend fun start(block: suspend () -> T): T = coroutineScope {
        val newTask = async(start = CoroutineStart.LAZY) { block() }
        newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
        var result: Deferred<T>? = null
        while (result == null) {
            if (activeTask.compareAndSet(null, newTask)) {
                result = newTask
            } else {
                // Another task started meanwhile: join it rather than run twice.
                val current = activeTask.get()
                if (current != null) {
                    newTask.cancel()
                    result = current
                } else {
                    yield()
                }
            }
        }
        result!!.await()
    }
}
