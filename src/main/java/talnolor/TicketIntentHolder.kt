/*
 * Holds a TicketIntentProvider passed at construction.
 */
package talnolor

class TicketIntentHolder(ticketIntentProvider: TicketIntentProvider) {
  val ticketIntentProvider: TicketIntentProvider = ticketIntentProvider
}
