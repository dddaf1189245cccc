package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of an HCI location ("type"): address, POI, coordinate, station, hailing point, mobility provider place, or U (unspecified, the default). */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationType")
enum class HciLocType {
    @SerialName("U")
    U,
    @SerialName("A")
    A,
    @SerialName("P")
    P,
    @SerialName("C")
    C,
    @SerialName("S")
    S,
    @SerialName("HL")
    HL,
    @SerialName("MCP")
    MCP
}
