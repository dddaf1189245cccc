/*
 * Immutable ticket model in which every field is optional, so a Ticket can be built from whatever
 * values a source supplies.
 */
package talnolor

import androidx.compose.foundation.content.MediaType

/**
 * Every parameter defaults to null except isBarcodeVisibilityTimed, which defaults to false, so
 * Ticket() with no arguments is valid; copy() changes single fields and keeps the rest.
 */
data class Ticket(
    val ticketId: String? = null,
    val orderId: Number? = null,
    val logoLeft: String? = null,
    val logoRight: String? = null,
    val title: String? = null,
    val providerName: String? = null,
    val details: String? = null,
    val ticketHolder: String? = null,
    val conditionInfo: String? = null,
    val legalInfo: String? = null,
    val validityStart: LocalDateTime? = null,
    val validityEnd: LocalDateTime? = null,
    val validityTimeText: String? = null,
    val validityShortInfo: String? = null,
    val timeOfPurchase: LocalDateTime? = null,
    val timeOfPurchaseText: String? = null,
    val holdOffDuration: Duration? = null,
    val priceText: String? = null,
    val securityProviderKey: String? = null,
    val aztecCode: ByteArray? = null,
    val bandedRowText: String? = null,
    val inspection: Boolean? = null,
    val securityImage: ByteArray? = null,
    val animatedLogo: String? = null,
    val animatedLogoType: MediaType? = null,
    val topBar: String? = null,
    val isBarcodeVisibilityTimed: Boolean = false,
    val ticketHeaderStates: List<TicketHeaderState>? = null,
) : TicketModel
