/*
 * Runs the writer block in a child job of the caller's job, so cancelling the caller also cancels
 * the writer. Any exception thrown by the block, or a cancellation of the caller noticed after the
 * block returns, is passed to channel.b. In every case the child job is joined before channel.h is
 * called.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job

class ByteWriterJobContinuation(
    private val block: suspend ggj.() -> Unit,
    private val channel: nv0,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val writerJob = Job(scope.coroutineContext.job)
        try {
            val writerScope = ggj(channel, scope.coroutineContext + writerJob)
            writerScope.block()
            writerJob.complete()
            // This is checked after a normal return, so a caller cancelled while the block ran
            // still has its cancellation exception reported.
            if (scope.coroutineContext.job.isCancelled) {
                channel.b(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            writerJob.cancel("Exception thrown while writing to channel", cause)
            channel.b(cause)
        } finally {
            writerJob.join()
            // Failures while closing the channel are ignored
            runCatching { channel.h() }
        }
    }
}
