package talnolor

/**
 * Receives the products that the ticket shop hands on to the app; registered with
 * TicketEosConnector.addExternalProductReceiver.
 */
interface ExternalProductReceiver
