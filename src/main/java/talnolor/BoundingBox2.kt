package talnolor

data class BoundingBox2(
    val northEast: GeoPoint2,
    val southWest: GeoPoint2,
) {
    /**
     * Prints as BoundingBox rather than the class name.
     */
    override fun toString(): String = "BoundingBox(northEast=$northEast, southWest=$southWest)"
}
