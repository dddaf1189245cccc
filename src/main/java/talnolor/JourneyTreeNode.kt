package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A node of a journey tree result ("jnyTreeNodeL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTreeNode")
class JourneyTreeNode
