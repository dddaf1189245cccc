package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the combination of the current and past tickets for the given value.
 */
class NewestTicketsTransform(
    private val repository: TicketMetaRepositoryImpl
) {
    suspend fun transform(collector: FlowCollector<List<TicketMeta>>, state: Long) {
        // Both queries take the same state value so the two lists stay consistent.
        val currentTickets = repository.dao.getCurrentTickets(state)
        val pastTickets = repository.dao.getPastTickets(state)

        // Re-emits every time either current or past ticket lists change, until the collector is
        // cancelled.
        collector.emitAll(combine(currentTickets, pastTickets, NewestTicketsFlowLambda(null, repository)))
    }
}
