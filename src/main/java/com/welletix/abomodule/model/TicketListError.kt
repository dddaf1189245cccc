/*
 * Pairs a TicketListErrorCode with the message text that accompanies that error.
 */
package com.welletix.abomodule.model

data class TicketListError(
    val code: TicketListErrorCode,
    val message: String
)
