/*
 * Suspends while the search state emits its result into the collector.
 */
package talnolor

class ConnectionsCollector {
    suspend operator fun invoke(
        collector: ResultCollector,
        fetch: SearchState,
    ) {
        fetch.emitResult(collector)
    }
}
