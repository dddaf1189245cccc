package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which operator information a server information request asks for ("getOperatorInfo"); NONE asks for none. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServerInfoOperatorInfo")
enum class OperatorInfo {
    @SerialName("NONE")
    NONE
}
