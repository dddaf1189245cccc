package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a location's data grid ("type"): S and OH grids, or U (unspecified). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGridType")
enum class GridType {
    @SerialName("S")
    S,
    @SerialName("OH")
    OH,
    @SerialName("U")
    U
}
