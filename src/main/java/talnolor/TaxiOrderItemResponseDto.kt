/*
 * A serializable ProviderOffer for a taxi order item, with an optional offer and optional booking
 * information, registered under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TaxiOrderItemResponseDto")
data class TaxiOrderItemResponseDto(
    override val offer: OrderItemOffer<GefosOfferRequestProperties, OfferPayload>? = null,
    override val bookingInformation: OptionalBox<BookingProperties>? = null,
) : ProviderOffer()
