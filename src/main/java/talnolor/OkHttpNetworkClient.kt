/*
 * Runs requests through OkHttp by enqueuing the call and suspending until the callback resumes the
 * coroutine. It then hands the response to the handler while the response is still open.
 */
package talnolor

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.io.use
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * This class adapts an OkHttpClient to the NetworkClient interface.
 */
@Immutable
internal class OkHttpNetworkClient(
  private val client: OkHttpClient,
) : NetworkClient {
  override suspend fun <T> execute(
    request: NetworkRequest2,
    handler: suspend (NetworkResponse) -> T,
  ): T = executeCall(client, request, handler)

  companion object {
    suspend fun <T> executeCall(
      client: OkHttpClient,
      request: NetworkRequest2,
      handler: suspend (NetworkResponse) -> T,
    ): T =
      with(client) {
        val call = newCall(request.toOkHttpRequest())
        // The same callback object resumes the continuation and is also registered as the
        // cancellation handler, so cancelling the coroutine reaches it.
        val response = suspendCancellableCoroutine<Response> { continuation ->
          val callback = OkCallbackContinuation(call, continuation)
          call.enqueue(callback)
          continuation.invokeOnCancellation(callback)
        }
        // use closes the response whether handler returns or throws, so the handler must finish
        // reading the body before it returns.
        response.use { handler(it.toNetworkResponse()) }
      }
  }

  /**
   * Two clients are equal when they wrap equal OkHttpClient instances.
   */
  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is OkHttpNetworkClient -> false
    client != other.client -> false
    else -> true
  }

  override fun hashCode(): Int = client.hashCode()

  override fun toString(): String = "CallFactoryNetworkClient(callFactory=$client)"
}
