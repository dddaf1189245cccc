package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Time in milliseconds between two polls, 30 seconds.
 */
private const val REFRESH_MILLIS = 30000L

/**
 * Polls the valid tickets of the checker's connector and emits them periodically.
 */
class ActiveTicketsCollector(private val checker: ActiveEosTicketChecker) : Flow<List<*>> {

    /**
     * Never ends by itself; it stops only when the collecting coroutine is cancelled, at emit or
     * delay. A missing connector emits an empty list.
     */
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        while (true) {
            val active = checker.connector?.getValidTicketsList(checker.ticketQuery) ?: emptyList()
            collector.emit(active)
            delay(REFRESH_MILLIS)
        }
    }
}
