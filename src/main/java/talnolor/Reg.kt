package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A region of a server information result ("regL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRegion")
class Reg
