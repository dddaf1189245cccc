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
internal class ActiveTicketsCollector(private val checker: ActiveTicketsChecker) : Flow<List<*>> {

    /**
     * Never ends by itself; it stops only when the collecting coroutine is cancelled, at emit or
     * delay. A missing connector emits an empty list.
     */
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        while (true) {
            val active = checker.connector?.getValidTicketsList(checker.context) ?: emptyList()
            collector.emit(active)
            delay(REFRESH_MILLIS)
        }
    }
}
