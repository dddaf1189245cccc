/*
 * Serializable booking properties subtype, identified by its serial name, with an optional message
 * and contact that default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.GefosBookingProperties")
internal data class GefosBookingProperties(
    val message: String? = null,
    val contact: BookingContact? = null
) : BaseBookingProperties()
