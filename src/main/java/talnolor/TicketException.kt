package talnolor

/**
 * Raised when a bought ticket can't be found or shown; `MobileShopConnector.showPurchasedTicket`
 * prints it and goes on.
 */
class TicketException(message: String) : RuntimeException(message)
