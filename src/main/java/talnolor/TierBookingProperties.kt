/*
 * Serializable booking properties that hold an optional contact and are stored under a fixed
 * serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierBookingProperties")
data class TierBookingProperties(
    private val contact: TicketLinkDataContact? = null
) : BookingProperties()
