/*
 * A serializable BookingProperties variant with an optional provider contact, which is null by
 * default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextBikeBookingProperties")
data class NextBikeBookingProperties(
    private val contact: ProviderContact? = null
) : BookingProperties()
