package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A graph match of a graph geo position result ("graphMatchL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGraphMatch")
class GraphMatch
