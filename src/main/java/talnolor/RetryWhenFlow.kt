package talnolor

import kotlinx.coroutines.flow.Flow

internal class RetryWhenFlow<T>(
    private val upstream: Flow<T>,
    private val shouldRetry: UnfinishedWorkCheck
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector2<T>) {
        var attempt = 0L

        while (true) {
            // null when the upstream completed without a failure
            val caughtException = upstream.catchUpstreamException(collector) ?: return
            // Attempt counts retries so far, starting at zero, and the collector is passed so the
            // check can emit before retrying.
            if (!shouldRetry(collector, caughtException, attempt)) {
                // When the check declines, the upstream exception is rethrown unchanged to the
                // caller.
                throw caughtException
            }
            // OK - Let's try again
            attempt++
        }
    }
}
