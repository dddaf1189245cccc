package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One walk between locations in a walk details result.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocWalk")
class LocWalkEntry
