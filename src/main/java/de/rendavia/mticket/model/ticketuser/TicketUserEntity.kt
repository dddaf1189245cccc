package de.rendavia.mticket.model.ticketuser

/**
 * Stored data of a TicketUser.
 */
data class TicketUserEntity(
    val id: Long,
    val data: String,
    val hasIcon: Boolean
)
