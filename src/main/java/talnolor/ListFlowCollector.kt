/*
 * A flow that collects the source through a FilteredEmitter wrapping each new collector.
 */
package talnolor

import de.talnolor.model.NetworkMapGroup

class ListFlowCollector(val source: SourceFlow) :
    Flow<List<NetworkMapGroup>> {

    override suspend fun collect(collector: FlowCollector<List<NetworkMapGroup>>) {
        val emitter = FilteredEmitter<Any?>(collector)
        source.collect(emitter)
    }
}
