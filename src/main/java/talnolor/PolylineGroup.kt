package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of polylines on a journey, section or message area: indexes into the common block's
 * polyline list (CommonBlock.polyL), in drawing order.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPolylineGroup")
class PolylineGroup(
    private var polyXL: List<Int> = emptyList(),
) {
    /** The indexes of the group's lines in the common block's polyline list. */
    fun getLineRefs(): List<Int> = polyXL
}
