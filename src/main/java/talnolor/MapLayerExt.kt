/*
 * Holds three serializable fields under the serial names shown; when a key is absent from the
 * input, its default (null, true or false) is used.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapLayerExt")
class MapLayerExt(
    @SerialName("mapLayX")
    val mapLayX: Int? = null,
    @SerialName("selectable")
    val selectable: Boolean = true,
    @SerialName("show")
    val show: Boolean = false,
)
