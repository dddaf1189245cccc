/*
 * A serializable "Point" geometry whose single GeoPoint is read and written through
 * CoordinateArraySerializer.
 */
package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
internal data class Point2(
    @Serializable(with = CoordinateArraySerializer::class)
    val coordinates: GeoPoint
) : Geometry()
