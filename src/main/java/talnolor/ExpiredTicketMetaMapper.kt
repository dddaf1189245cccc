package talnolor

import de.rendavia.mticket.peer.ticket.TicketMetaEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of [TicketMetaEntity] to [TicketMeta] entities by a given [ticketMetaRepositoryImpl].
 */
class ExpiredTicketMetaMapper(
    private val flowCollector: FlowCollector<List<TicketMeta>>,
    private val ticketMetaRepositoryImpl: TicketMetaRepositoryImpl,
) : FlowCollector<List<TicketMetaEntity>> {

    /**
     * Maps the whole list before forwarding, so downstream gets one list per emission in the same
     * order.
     */
    override suspend fun emit(value: List<TicketMetaEntity>) = flowCollector.emit(
        value.map { ticketMetaRepositoryImpl.toMeta(it) }
    )
}
