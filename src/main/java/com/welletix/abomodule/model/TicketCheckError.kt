/*
 * Pairs a TicketCheckErrorCode with text; fromCode turns any code other than 409 into
 * INTERNAL_SERVICE_ERROR.
 */
package com.welletix.abomodule.model

data class TicketCheckError(
    val code: TicketCheckErrorCode,
    val message: String
)
