package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the type discriminator for polymorphic decoding, so changing it breaks
 * reading payloads that use the existing name. Every field defaults to null, so missing keys
 * decode without error.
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
    val startLocation: GeoLocation? = null,
    val endLocation: GeoLocation? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val providedReferenceIds: ProviderReferenceIds? = null,
    val bookee: Bookee? = null,
    override val usage: Usage? = null
) : BaseResource()
