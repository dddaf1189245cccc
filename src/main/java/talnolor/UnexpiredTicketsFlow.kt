/*
 * A flow that, for every list the source emits, emits a list of the same entries each converted by
 * mapper.toMeta, in the same order.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnexpiredTicketsFlow(
    private val source: Flow3,
    private val mapper: TicketMetaRepositoryImpl,
) : Flow<List<Ticket2>> {

    override suspend fun collect(collector: FlowCollector<List<Ticket2>>) {
        source.collect { entities ->
            collector.emit(
                entities.map {
                    mapper.toMeta(it)
                }
            )
        }
    }
}
