package de.rendavia.mticket.services.sync.tickets

/**
 * Closed set of per-ticket sync states plus one terminal state, so a when over it needs no else
 * branch.
 */
internal sealed class TicketSyncState {
    // Sync in progress
    data class InProgress(val ticketId: String) : TicketSyncState()

    // Successfully synced
    data class Success(val ticketId: String) : TicketSyncState()

    // Error during sync
    data class Error(val ticketId: String, val statusCode: Int) : TicketSyncState()

    // All tickets finished
    data object AllFinished : TicketSyncState()
}
