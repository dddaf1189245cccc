/*
 * Serializable view record with an id and index, an optional name and tile, and a coordinate type
 * that defaults to WGS_84.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIView")
public class HciView(
    public val id: String,
    public val index: Int,
    public val name: String? = null,
    public val tile: String? = null,
    public val type: CoordinateType = CoordinateType.WGS_84
)
