/*
 * Serializable holder for a location's optional address, coordinates, station and slot; every
 * field defaults to null, so any subset may be given.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Location")
data class Location3(
    val address: Address? = null,
    val coordinates: GeoLocation? = null,
    val stationId: String? = null,
    val stationName: String? = null,
    val slotId: String? = null,
    val slotName: String? = null
) {
    /**
     * Labels the output Location rather than Location3.
     */
    override fun toString(): String =
        "Location(address=$address, coordinates=$coordinates, stationId=$stationId, stationName=$stationName, slotId=$slotId, slotName=$slotName)"
}
