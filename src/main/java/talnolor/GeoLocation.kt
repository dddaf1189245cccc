/*
 * Serializable pair of optional coordinates, both null by default, with a serial name fixed apart
 * from this package.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.GeoLocation")
data class GeoLocation(
    val lat: Double? = null,
    val lng: Double? = null
)
