/*
 * Runs a suspending block to completion on the calling thread and returns its result, treating
 * interrupts of that thread as something to wait through rather than as cancellation.
 */
package talnolor

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object UninterruptibleBlocking {
    @OptIn(ExperimentalStdlibApi::class, DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
        // clears the interrupted flag of the current thread
        Thread.interrupted()
        return runBlocking {
            // This is the event loop created by runBlocking; the job and every inner wait run on
            // it, so all the work stays on the calling thread.
            val dispatcher = coroutineContext[CoroutineDispatcher]!!
            val deferred = CompletableDeferred<T>()
            // UNDISPATCHED starts the block on the current thread at once, up to its first
            // suspension. Because the job lives in GlobalScope, an interrupted wait does not
            // cancel it.
            GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
                val result = runCatching { block() }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrThrow())
                } else {
                    deferred.completeExceptionally(error)
                }
            }
            // keeps waiting for the result when the blocked thread gets interrupted
            while (!deferred.isCompleted) {
                try {
                    // An interrupt makes this inner runBlocking throw InterruptedException;
                    // catching it restarts the wait while the job keeps running.
                    return@runBlocking runBlocking(dispatcher) { deferred.await() }
                } catch (e: InterruptedException) {
                }
            }
            // Returns the block's result, or rethrows its exception if the block failed.
            deferred.getCompleted()
        }
    }
}
