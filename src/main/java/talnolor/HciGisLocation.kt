/*
 * Serializable record pairing a location reference with its modes and usage type; the stay
 * duration defaults to 0 and the place type to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGisLocation")
class HciGisLocation(
    var loc: LocationRef,
    var locMode: HciLocMode,
    var mode: HciGisMode,
    var transportMode: TransportMode,
    var usageType: UsageType,
    var locDurationOfStay: Int = 0,
    var placeType: PlaceType? = null
)
