package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Nothing is emitted until every source flow has produced at least one value.
 */
class MultiSourceCombine(private vararg val flows: Flow<ConnectionSelector.RequestResult>) :
    Flow<Array<ConnectionSelector.RequestResult>> {
    // Emits the array of the latest results of all sources each time one of them changes
    override suspend fun collect(collector: FlowCollector<Array<ConnectionSelector.RequestResult>>) {
        // Each emission is an array holding one latest result per source, in the order the flows
        // were passed.
        combine(*flows) {
            it
        }.collect(collector)
    }
}
