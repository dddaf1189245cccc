package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A mobility service provider of a server information result ("msps"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMsp")
class Msp
