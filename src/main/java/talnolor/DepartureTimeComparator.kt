/*
 * Orders trips and tickets by departure time in epoch milliseconds, and a trip without validFrom
 * counts as -1, so it sorts first.
 */
package talnolor

class DepartureTimeComparator : (TicketItem?, TicketItem?) -> Int {
    override fun invoke(
        o1: TicketItem?,
        o2: TicketItem?,
    ): Int {
        val departure1: Long
        val departure2: Long

        if (o1 is Trip && o2 is Ticket) {
            departure1 = o1.validFrom?.time ?: -1L
            departure2 = o2.validityBeginMillis

            return departure1.compareTo(departure2)
        } else if (o1 is Ticket && o2 is Trip) {
            departure1 = o1.validityBeginMillis
            departure2 = o2.validFrom?.time ?: -1L

            return departure1.compareTo(departure2)
        } else if (o1 is Trip && o2 is Trip) {
            departure1 = o1.validFrom?.time ?: -1L
            departure2 = o2.validFrom?.time ?: -1L

            return departure1.compareTo(departure2)
        }

        // Two tickets, null arguments and any other pairing compare as equal.
        return 0
    }
}
