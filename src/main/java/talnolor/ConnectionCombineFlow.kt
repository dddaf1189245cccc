package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/*
 * Combines multiple flows into one flow, emitting the first group sort type found in their latest results.
 */
class ConnectionCombineFlow(
    val flows: Array<Flow<ConnectionSelector.RequestResult>>,
    val transform: ConnectionSelector
) : Flow<ConnectionSortType?> {
    override suspend fun collect(collector: FlowCollector<ConnectionSortType?>) {
        // Nothing is emitted until every flow has produced a value, then one value per update.
        val sortTypes = ConnectionCombineTransform(transform)
        combineTransform(*flows) { values -> sortTypes.transform(this, values) }.collect(collector)
    }
}
