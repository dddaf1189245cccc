package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The location data a search on trip starts from.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocData")
class LocationData
