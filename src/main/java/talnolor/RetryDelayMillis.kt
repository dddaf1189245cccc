package talnolor

import io.ktor.client.plugins.HttpRetryDelayContext
import kotlin.math.min

/**
 * Computes the delay before a retry from the attempt number p2: exponential backoff capped at one
 * minute, plus random jitter below one second.
 */
internal class RetryDelayMillis : BinaryFunction<HttpRetryDelayContext, Int, Long> {
    override fun invoke(p1: HttpRetryDelayContext, p2: Int): Long {
        // exponential backoff: 2^(p2 - 1) seconds, capped at maxDelayMillis
        val delay = min((Math.pow(2.0, (p2 - 1).toDouble()) * 1000L).toLong(), maxDelayMillis)

        // floorMod keeps the jitter in 0..999 even for a negative random long. For example, p2 = 3
        // gives 4000 ms plus 0..999, and p2 = 8 is capped at 60000 ms plus jitter.
        return Math.floorMod(RandomSource.defaultSource.nextLong(), 1000L) + delay
    }

    companion object {

        private const val maxDelayMillis = 60_000L
    }
}
