package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A location that a trip search passes through, with the minutes to stay there.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIViaLocation")
class HciViaLocation(
    var loc: HciLocation,
    var min: Int = 0,
)
