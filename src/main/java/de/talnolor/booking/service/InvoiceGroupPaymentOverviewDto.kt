package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** One invoice: what a provider billed for a booking and whether it is paid. */
@Serializable
data class InvoiceGroupPaymentOverviewDto(
    val invoiceId: String? = null,
    val providerId: String? = null,
    val bookingId: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val paymentStatus: String? = null,
)
