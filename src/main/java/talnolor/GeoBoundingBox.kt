/*
 * Holds a rectangle given by its north-east and south-west corner coordinates.
 */
package talnolor

data class GeoBoundingBox(
    val northEast: GeoCoordinate,
    val southWest: GeoCoordinate,
) {
    override fun toString(): String = "BoundingBox(northEast=$northEast, southWest=$southWest)"
}
