/*
 * Holds one serializable route step: manoeuvre kind and text, orientation, a start and end index
 * on a polyline, distance and duration. Every field may be null.
 */
package talnolor

import de.talnolor.model.ManoeuvreType
import de.talnolor.model.Orientation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIDirection")
data class Direction(
    val manoeuvreType: ManoeuvreType?,
    val manoeuvreText: String?,
    val orientation: Orientation?,
    val startIndexOnPolyline: Int?,
    val endIndexOnPolyline: Int?,
    val distance: Int?,
    val duration: String?,
)
