/*
 * Ticket events for a change in the cart count, an error message, or a thrown exception.
 */
package talnolor

sealed class TicketEvent {
    data class TicketsInCartChangedEvent(val changed: Int) : TicketEvent()
    data class TicketsErrorEvent(val errorMessage: String) : TicketEvent()
    data class ThrowableEvent(val throwable: Throwable) : TicketEvent()
}
