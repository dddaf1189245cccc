/*
 * A serializable edge model that holds an icon coordinate, message references, a polyline group
 * and a direction; every field has a default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageEdge")
class HimMessageEdge(
    var icoCrd: GeoPoint? = null,
    var msgRefL: List<Int> = emptyList(),
    var polyG: PolylineGroup? = null,
    var dir: Int = 0,
    var fLocX: Int? = null,
    var icoX: Int? = null,
    var tLocX: Int? = null,
)
