package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The status of a connection ("conStatus"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConStatus")
class ConStatus
