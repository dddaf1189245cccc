@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/*
 * Combines multiple flows into one flow, emitting the first group sort type found in their latest results.
 */
class ConnectionCombineFlow(
    val flows: Array<Flow<RequestResult<TripSearchResult>>>,
    val transform: ConnectionSelector
) : Flow<SortType?> {
    override suspend fun collect(collector: FlowCollector<SortType?>) {
        // Relies on kotlinx internal combine; nothing is emitted until every flow has produced a
        // value, then one value per update.
        collector.combineInternal(
            flows,
            CombineArrayFactory(flows),
            ConnectionCombineTransform(transform)::transform
        )
    }
}
