package talnolor

import kotlinx.coroutines.flow.Flow

/**
 * Flow that emits each value of the source together with the request ID
 */
class SingleResultFlow(private val source: Flow3,
                       private val requestParams: RawConnectionRepository) : Flow<GroupRequestRepository.RequestResult> {
    override suspend fun collect(collector: FlowCollector2<GroupRequestRepository.RequestResult>) {
        // Each source value is wrapped with the repository's profile name before reaching the
        // collector.
        source.collect(SingleResultCollector<Any?>(collector, requestParams))
    }

    class SingleResultCollector<T>(private val collector: FlowCollector2<GroupRequestRepository.RequestResult>,
                                   private val repo: RawConnectionRepository): FlowCollector2<Response?> {
        override suspend fun emit(value: Response?) {
            // A null profileName fails on the first emitted value, not at construction.
            collector.emit(GroupRequestRepository.RequestResult(repo.profileName
                                        ?: throw IllegalArgumentException("request ID must be set for single repo"),
                                                                value))
        }
    }
}
