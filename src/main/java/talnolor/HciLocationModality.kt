/*
 * Serializable record of a location's place type, transport mode and usage type, written under a
 * fixed serial name and defaulting to UNDEF, UNDEF and U.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMCPModality")
class HciLocationModality(var placeType: PlaceType = PlaceType.UNDEF, var transportMode: TransportMode = TransportMode.UNDEF, var usageType: UsageType = UsageType.U)
