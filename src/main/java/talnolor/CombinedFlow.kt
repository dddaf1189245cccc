package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val transform: suspend (Any?, Any?, Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Passes the latest three values to transform and emits its result
        hj1.a(collector, flows, nr5.a) { flowCollector: FlowCollector<Any?>, values: Array<Any?> ->
            val (o1, o2, o3) = values
            flowCollector.emit(transform.invoke(o1, o2, o3))
        }
    }
}
