package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a structure graph node ("type"); U marks an unspecified kind. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphNodeType")
enum class GraphNodeType {
    @SerialName("U")
    U
}
