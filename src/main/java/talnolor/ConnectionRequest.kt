package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A request of a connection score group ("requests"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupRequest")
class ConnectionRequest
