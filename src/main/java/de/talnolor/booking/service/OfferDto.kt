package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** One offer of an offer answer; the booking takes its first service offer. */
@Serializable
data class OfferDto(val id: String? = null, val serviceOffers: List<ServiceOfferDto>? = null)
