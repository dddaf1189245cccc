package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A request parameter group of a server information result ("reqParamGrpL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReqParamGroup")
class ReqParamGroup
