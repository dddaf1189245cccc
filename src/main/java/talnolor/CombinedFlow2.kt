/*
 * A Flow whose every collection delegates to CombineSupport.combine, applying transform to the
 * combined values through a new CombineTransform.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow2<T1, T2, T3, T4, T5, R>(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (T1, T2, T3, T4, T5) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        CombineSupport.combine(collector, CombineArrayFactory, CombineTransform(transform), flows)
    }
}
