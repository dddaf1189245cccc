package talnolor

data class Order(
    val number: String? = null,
    val customerCode: String? = null,
    val tickets: Map<String, TicketData> = emptyMap()
) {
    /**
     * True when at least one ticket is present; an order number alone does not count.
     */
    fun hasTickets() = tickets.isNotEmpty()
}
