@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

// Combines the latest values of four flows and emits the transformed result.
class CombineFlow(
    val via: Array<Flow<*>>,
    val transform: suspend (Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {

    /**
     * Only four flows are read, so `via` must hold at least four; any extra flows still gate
     * emission but their values are dropped.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The `{ null }` factory means the slots start as null, and no value is emitted until
        // every flow has produced one.
        collector.combineInternal(via, { null }) { values ->
            emit(transform(values[0], values[1], values[2], values[3]))
        }
    }
}
