package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One client filter entry of a fare ("cFltrDataL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterData")
class FilterEntry
