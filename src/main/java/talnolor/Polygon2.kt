package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * polygon of geo points
 *
 * @property coordinates contains all coordinates
 */
@Serializable
@SerialName("Polygon")
public data class Polygon2(val coordinates: List<List<GeoPoint>>) : Geometry()
