/*
 * Serializable geometry tagged MultiPolygon, holding nested lists of GeoPoint coordinates.
 */
package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiPolygon")
data class MultiPolygon(
    val coordinates: List<List<List<GeoPoint>>>,
) : Geometry()
