package de.talnolor.booking.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import talnolor.Usage

/**
 * The serial name is the type discriminator for polymorphic decoding, so changing it breaks
 * reading payloads that use the existing name. Every field defaults to null, so missing keys
 * decode without error. The ride's times are read under the booking server's keys "startedAt"
 * and "endedAt", as the other providers' states are.
 */
@Serializable
@SerialName("de.talnolor.spf.service.NextbikeBookingStateProperties")
data class NextbikeBookingStateProperties(
    val rentalId: String? = null,
    val code: String? = null,
    val bikeType: String? = null,
    val bikeNumber: String? = null,
    val lockTypes: List<String>? = null,
    val returnViaApp: Boolean? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null,
    @SerialName("startedAt")
    override val startTime: String? = null,
    @SerialName("endedAt")
    override val endTime: String? = null,
    val usage: Usage? = null
) : BookingStateResponseProperties(), UsageTimeProperties
