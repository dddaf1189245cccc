package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A selection entry of the connection score group settings ("selectL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupSelection")
class ConnectionScoreGroupSelection
