/*
 * Serializable geometry under the type name MultiLineString, holding several lines, each a list of
 * GeoPoint coordinates.
 */
package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 多线字符串
 * @property coordinates 坐标列表
 */
@Serializable
@SerialName("MultiLineString")
internal data class MultiLineString(val coordinates: List<List<GeoPoint>>) : Geometry() {
    override fun toString(): String {
        return "MultiLineString(coordinates=$coordinates)"
    }
}
