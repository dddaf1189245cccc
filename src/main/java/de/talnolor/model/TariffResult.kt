package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The booking result of a tariff request: the booking object group that the tariff offers, the
 * entities that its fares share, and the date from which the result is valid.
 */
@Serializable
data class TariffResult(
    val resultBookingObjectGroup: TariffBookingObjectGroup? = null,
    val common: TariffFareCommon? = null,
    val valueDate: String? = null
)
