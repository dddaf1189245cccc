package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The projection a map layer's tiles are drawn in ("proj"); DEFAULT is the server's standard one. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMapLayerProjection")
enum class HciMapProjection {
    @SerialName("DEFAULT")
    DEFAULT
}
