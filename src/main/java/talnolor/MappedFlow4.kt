/*
 * Turns a flow of ticket entity lists into a flow of Ticket2 lists: collect wraps the downstream
 * collector in MappingCollector, which converts each emitted list through the mapper's toMeta,
 * keeping its order, before forwarding it.
 */
package talnolor

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

class MappedFlow4(
    val upstream: Flow2<List<TicketMetaEntity>>,
    val mapper: TicketMetaRepositoryImpl
) : Flow2<List<Ticket2>> {

    override suspend fun collect(collector: FlowCollector2<List<Ticket2>>) {
        upstream.collect(MappingCollector(collector, mapper))
    }

    class MappingCollector(
        val downstream: FlowCollector2<List<Ticket2>>,
        val mapper: TicketMetaRepositoryImpl
    ) : FlowCollector2<List<TicketMetaEntity>> {

        override suspend fun emit(value: List<TicketMetaEntity>) {
            val converted = value.map { entity -> mapper.toMeta(entity) }
            downstream.emit(converted)
        }
    }
}
