package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A content entry of a grid item ("cntL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGridItemContent")
class CountType
