/*
 * Holds one ticket's metadata as a data class: validity and purchase times as Long values, and the
 * pricing, description and return-trip fields as nullable types that may be absent.
 */
package de.rendavia.mticket.peer.ticket

data class TicketMetaEntity(
    val metaId: String,
    val purchaseId: String,
    val title: String,
    val description: String?,
    val anonymous: Boolean,
    val customerCode: String,
    val validityBegin: Long,
    val validityEnd: Long,
    val displayValidityEnd: Long,
    val displayTicketTemplateEnd: Long,
    val validDateTime: String?,
    val purchaseTimestamp: Long,
    val distributionMethod: String,
    val nextActions: String,
    val price: String?,
    val vat: String?,
    val currency: String?,
    val deviceIdentifier: String?,
    val activation: String,
    val returnTripValidityBegin: Long?,
    val returnTripValidityEnd: Long?,
    var hasTemplate: Boolean,
    val loading: Boolean,
    val hasDownloadError: Boolean,
    val ticketSecurityEnabled: Boolean,
    val ticketSecurityFallback: Boolean,
)
