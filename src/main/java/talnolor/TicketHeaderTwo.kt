/*
 * Holds the ticket header rows with an optional background, compared by value as a data class.
 */
package talnolor

public data class TicketHeaderTwo(val rows: List<TicketHeaderRow>, val background: TicketBackground?)
