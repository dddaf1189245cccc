package talnolor

import de.talnolor.ticketing.TicketEosConnector

internal class ActiveTicketsChecker(
    val context: NavigableFragment
) {
    /**
     * The connector is looked up once, when the checker is constructed.
     */
    val connector = ServiceProvider.get(TicketEosConnector::class.java)

    // Produced for this checker, then mapped.
    val ticketState = mapLiveData(
        produceInScope(ActiveTicketsSource(this, null)),
        ActiveTicketsMapping(0)
    )
}
