/*
 * Serializable order item holding an optional offer and booking information, returned through the
 * ProviderOffer getters.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the type's serialized identifier; both fields fall back to null when
 * missing from the input.
 */
@Serializable
@SerialName("de.talnolor.spf.service.DefaultOrderItemResponseDto")
internal data class DefaultOrderItemResponseDto internal constructor(
    private val offer: OrderItemOffer<OfferRequestBase,Provider>? = null,
    private val bookingInformation: BookingInformation<BookingInfoData>? = null
) : ProviderOffer() {
    override fun getBookingInformation(): BookingInformation<BookingInfoData>? {
        return bookingInformation
    }

    override fun getOffer(): OrderItemOffer<OfferRequestBase, Provider>? {
        return offer
    }
}
