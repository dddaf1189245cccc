/*
 * Reads from an InputChannel into the given buffer and stores the read count in a shared IntRef,
 * so the caller can see how much was read.
 */
package talnolor

import io.ktor.client.request.HttpRequestData
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

class LimitedChannelReader(
    val readCount: Ref.IntRef,
    val channel: InputChannel,
    val request: HttpRequestData,
    val callContext: CoroutineContext2) : (ByteBuffer) -> Unit {
  override fun invoke(buffer: ByteBuffer) {
    try {
      readCount.element = channel.read(buffer)
    } catch (cause: Throwable) {
      // Prefer the job's cancellation cause over the read failure, if there is one.
      val cancellation = runCatching { CoroutineJobs.job(callContext).getCancellationException() }.getOrNull()
      // If looking up the cancellation cause throws, the read failure is used. A java.net
      // SocketTimeoutException is wrapped in Ktor's request-aware SocketTimeoutException, and any
      // other throwable is rethrown unchanged.
      throw (cancellation ?: cause).let {
        if (it is SocketTimeoutException) io.ktor.client.plugins.SocketTimeoutException(request, it)
        else it
      }
    }
  }
}
