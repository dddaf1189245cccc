package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A location a GIS search should prefer for a specific location of the journey.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisPrefLocation")
class GisPrefLocation
