/*
 * Geometry variant serialized as MultiPoint, holding an ordered list of points.
 */
package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiPoint")
data class MultiPoint(
    val coordinates: List<GeoPoint>
) : Geometry()
