package talnolor

/** An action's data: the details it needs (the ticket whose usage ends on the map, its area and tariffs). */
class KeyValue(private val details: Details?) {
    fun details(): Details? = details

    class Details(
        private val ticketMessage: TicketMessage?,
        private val spTypeCode: String?,
        private val regions: String?,
        private val tariffIds: String?,
    ) {
        fun ticketMessage(): TicketMessage? = ticketMessage
        fun spTypeCode(): String? = spTypeCode
        fun regions(): String? = regions
        fun tariffIds(): String? = tariffIds
    }

    class TicketMessage(private val ticketId: String?, private val token: String?) {
        fun ticketId(): String? = ticketId
        fun token(): String? = token
    }
}
