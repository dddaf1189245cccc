/*
 * Merges several nullable ConnectionRequestParams flows into one that yields a copy of the first
 * non-null latest value in source order, or null when all are null.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class ConnectionCombiner(
    val sources: Array<Flow<ConnectionRequestParams?>>,
    val transform: ConnectionSelector
): Flow<ConnectionRequestParams?> {
    override suspend fun collect(collector: FlowCollector<ConnectionRequestParams?>) {
        // combineTransform waits until each source has emitted once, then reruns this block on
        // every later emission.
        combineTransform<ConnectionRequestParams?, ConnectionRequestParams?>(*sources) { array ->
            val list = array.asList()
            // The first source that already delivered a value wins
            val start = list.filterNotNull().firstOrNull()
            emit(start?.copy())
        }.collect(collector)
    }
}
