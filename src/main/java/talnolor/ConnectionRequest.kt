package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request of a connection score group ("requests"): the id that the group's searches send as
 * their group filter, and whether it is searched with every request of the overview ("autosend").
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupRequest")
class ConnectionRequest(
    val id: String? = null,
    val autosend: Boolean = false,
)
