/*
 * Holds order data; the payment code is taken from the first response item and is null if any link
 * in that chain is missing.
 */
package talnolor

data class Order(
    val number: String? = null,
    val customerCode: String? = null,
    val tickets: Map<String, TicketData> = emptyMap(),
    val orderResponseDto: OrderResponseDto? = null
) {
    fun getPaymentCode(): String? = orderResponseDto?.items?.firstOrNull()?.payment?.code

    fun hasTickets() = tickets.isNotEmpty()
}
