/*
 * Runs a reading block over a ByteChannel in a nested child job of the calling coroutine. When the
 * block returns, the nested job is completed; when the block throws, the job is cancelled with
 * that cause. In every case the function waits for the nested job before it returns.
 */
package talnolor

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ReaderScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job

@OptIn(InternalCoroutinesApi::class)
internal suspend fun CoroutineScope.ByteChannelReaderJob(channel: ByteChannel, block: suspend ReaderScope.() -> Unit): Unit
{
        // The new job is a child of the caller's job, so cancelling the caller also cancels it and
        // any work started in the ReaderScope.
        val writerJob = Job(coroutineContext.job)
        try
        {
                block(ReaderScope(channel, coroutineContext + writerJob))
                writerJob.complete()

                if (coroutineContext.job.isCancelled)
                {
                        // Cancel the channel with the cause of the cancelled job
                        channel.cancel(coroutineContext.job.getCancellationException())
                }
        } catch (e: Throwable)
        {
                writerJob.cancel("Exception thrown while reading from channel", e)
                ix0.a(channel, e)
        } finally
        {
                // Wait for the nested job in every case
                writerJob.join()
        }
}
