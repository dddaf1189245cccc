package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The group lists of a server information result ("groupL"); nothing reads their contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGroupList")
class Group
