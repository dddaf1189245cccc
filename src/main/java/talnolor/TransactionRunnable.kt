/*
 * Runs a suspending block inside a database transaction context, blocking whichever thread
 * executes this runnable. The block's result resumes the callback, and any failure cancels the
 * callback with that exception.
 */
package talnolor

import androidx.room.RoomDatabase
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TransactionRunnable<R>(
    val context: CoroutineContext,
    val callback: CancellableContinuation<R>,
    val transactionHolder: RoomDatabase,
    val block: suspend CoroutineScope.() -> R
) : Runnable {

    override fun run() {
        try {
            // The caller's interceptor is removed, so runBlocking installs its own event loop on
            // this thread. The !! below therefore always finds a dispatcher.
            runBlocking(context.minusKey(ContinuationInterceptor)) {

                val dispatcher = coroutineContext[ContinuationInterceptor]!!
                val transactionElement = TransactionElement(dispatcher)

                // The transaction id thread-local is set to the identity hash of this
                // TransactionElement, which ties the block to this specific transaction.
                val config = dispatcher + transactionElement +
                    transactionHolder.suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))

                val result = withContext(config, block)

                callback.resumeWith(Result.success(result))
            }
        } catch (e: Throwable) {
            callback.cancel(e)
        }
    }
}
