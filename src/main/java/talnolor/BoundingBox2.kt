package talnolor

data class BoundingBox2(
    val northEast: Coordinate2,
    val southWest: Coordinate2,
) {
    /**
     * Prints as BoundingBox rather than the class name.
     */
    override fun toString(): String = "BoundingBox(northEast=$northEast, southWest=$southWest)"
}
