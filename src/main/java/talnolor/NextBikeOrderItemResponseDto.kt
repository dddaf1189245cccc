/*
 * A serializable provider offer whose offer and booking information default to null when absent,
 * stored under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextBikeOrderItemResponseDto")
data class NextBikeOrderItemResponseDto(
    override val offer: OrderItemOffer<OfferRequestBase, OfferResponse>? = null,
    override val bookingInformation: Envelope<BookingInformation>? = null,
) : ProviderOffer()
