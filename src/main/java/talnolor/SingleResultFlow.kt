package talnolor

import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits each value of the source together with the request ID
 */
class SingleResultFlow(private val source: Flow<ConnectionOverviewState<TripSearchResult>>,
                       private val requestParams: RawConnectionRepository) : Flow<ConnectionSelector.RequestResult> {
    override suspend fun collect(collector: FlowCollector<ConnectionSelector.RequestResult>) {
        // Each source value is wrapped with the repository's profile name before reaching the
        // collector.
        source.collect(SingleResultCollector(collector, requestParams))
    }

    class SingleResultCollector(private val collector: FlowCollector<ConnectionSelector.RequestResult>,
                                private val repo: RawConnectionRepository): FlowCollector<ConnectionOverviewState<TripSearchResult>> {
        override suspend fun emit(value: ConnectionOverviewState<TripSearchResult>) {
            // A null profile fails on the first emitted value, not at construction.
            collector.emit(ConnectionSelector.RequestResult(repo.profile
                                        ?: throw IllegalArgumentException("request ID must be set for single repo"),
                                                                value))
        }
    }
}
