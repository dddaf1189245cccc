/*
 * Serializable offer context holding latitude, longitude and vehicle id under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierOfferContext")
data class TierOfferContext(
    val lat: Double,
    val lng: Double,
    val vehicleId: String
) : GeoPointBase()
