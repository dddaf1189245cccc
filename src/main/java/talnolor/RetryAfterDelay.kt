/*
 * Gives the retry delay in milliseconds as the larger of baseDelay and the response's Retry-After
 * header.
 */
package talnolor

import io.ktor.client.plugins.HttpRetryDelayContext
import kotlin.math.max

class RetryAfterDelay(private val baseDelay: RetryDelayMillis) : (HttpRetryDelayContext, Int) -> Long {
  override fun invoke(context: HttpRetryDelayContext, attempt: Int): Long {
    // The Retry-After header is given in seconds
    val retryAfterMillis = context.response?.headers?.get("Retry-After")?.toLongOrNull()?.times(1000)
    // A missing or non-numeric header counts as zero, so the base delay wins.
    return max(
      baseDelay(context, attempt),
      retryAfterMillis ?: 0L
    )
  }
}
