package de.rendavia.mticket.model.ticket

/**
 * Raw data of a base ticket, stored like the raw data of a ticket.
 * */
data class BaseTicketEntity(
    val ticketId: String,
    val purchaseId: String,
    /**
     * Meta data of ticket.
     */
    val meta: String,
    /**
     * Signature of ticket meta data.
     */
    val metaSignature: String?,
    /**
     * Ticket template.
     */
    val template: String?,
    val templateSignature: String?,
    val certificate: String?,
    val aztecContent: String?
)
