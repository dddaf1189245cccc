/*
 * Serializable value holding two radii, a zoom range and an optional resource name, with value
 * equality. The fixed serial name identifies it instead of the class's own name, and both zoom
 * levels have no default, so decoded input must contain them.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.WalkCircle")
class WalkCircle(
  val meterRadius:    Float = 0.0f,
  val minuteRadius:   Float = 0.0f,
  val minZoomLevel:   Float,
  val maxZoomLevel:   Float,
  val textResName:    String? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WalkCircle) return false
    // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
    // agrees with the bit-based Float hashCode below.
    return ((((((meterRadius.compareTo(other.meterRadius)) == 0) && ((minuteRadius.compareTo(other.minuteRadius)) == 0)) && ((minZoomLevel.compareTo(other.minZoomLevel)) == 0)) && ((maxZoomLevel.compareTo(other.maxZoomLevel)) == 0)) && (textResName == other.textResName))
}
  override fun hashCode(): Int {
    var result = meterRadius.hashCode()
    result = (31 * result) + (minuteRadius.hashCode())
    result = (31 * result) + (minZoomLevel.hashCode())
    result = (31 * result) + (maxZoomLevel.hashCode())
    result = (31 * result) + ((textResName?.hashCode()) ?: (0))
    return result
}
  override fun toString(): String = ("WalkCircle(meterRadius=" + (meterRadius) + ", minuteRadius=" + (minuteRadius) + ", minZoomLevel=" + (minZoomLevel) + ", maxZoomLevel=" + (maxZoomLevel) + ", textResName=" + (textResName) + ")")
}
