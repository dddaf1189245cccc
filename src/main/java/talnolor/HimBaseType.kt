package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The base type of a HIM message ("baseType"); U marks an unspecified type. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageBaseType")
enum class HimBaseType {
    @SerialName("U")
    U
}
