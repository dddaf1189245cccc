package talnolor

/**
 * Hears a ticket inspection that a beacon started (the shop activity): the tickets being
 * inspected, its end, or its failure.
 */
interface InspectionCallback {
    fun onTicketsInspected(tickets: List<Ticket2>)

    fun onInspectionFinished()

    fun onError(e: Throwable)
}
