package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The usage of a booking: its status (IN_USE, USAGE_ENDED, ...) and what it costs. */
@Serializable
data class UsageDto(
    val id: String? = null,
    val status: String? = null,
    val name: String? = null,
    val description: String? = null,
    /** The number of the booking the usage belongs to. */
    val bookingNumber: String? = null,
    val descriptor: UsageDescriptorDto? = null,
)

/** The usage's price so far (final once ended), its currency and the provider's own properties. */
@Serializable
data class UsageDescriptorDto(
    val price: Long? = null,
    val currency: String? = null,
    val properties: @Serializable(with = UsagePropertiesSerializer::class) BookingStateResponseProperties? = null,
)
