package talnolor

import kotlinx.coroutines.awaitCancellation

/**
 * Keeps the subscription open until it is cancelled, then releases the store scope.
 */
class SubscriptionFlowCoroutine(
    private val storeScope: StoreScope,
) : suspend (FlowCollector2<Any?>) -> Unit {

    /**
     * Suspends until cancelled and never emits to the collector; the finally block releases the
     * store scope even on cancellation.
     */
    override suspend fun invoke(collector: FlowCollector2<Any?>) {
        try {
            awaitCancellation()
        } finally {
            storeScope.release()
        }
    }
}
