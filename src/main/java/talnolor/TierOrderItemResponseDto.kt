/*
 * Serializable ProviderOffer for Tier orders under a fixed serial name; offer and
 * bookingInformation default to null when missing from the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierOrderItemResponseDto")
data class TierOrderItemResponseDto(
    override val offer: OrderItemOffer<TierRequestProperties, TierOfferProperties>? = null,
    override val bookingInformation: BookingInformation<TierBookingProperties>? = null
) : ProviderOffer()
