package talnolor

import de.talnolor.ticketing.web.TicketWebFragment

/** The ticketing screen that the bridge's data requests answer to. */
class TicketScreenCallback(val fragment: TicketWebFragment)
