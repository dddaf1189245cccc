package talnolor

/**
 * Turns a latitude/longitude pair of the navigation's model (either may be missing) into a
 * coordinate; a missing value counts as 0.
 */
object GeoMath {
    fun toCoordinate(latLng: Pair<Double?, Double?>): GeoCoordinate =
        GeoCoordinate(latLng.first ?: 0.0, latLng.second ?: 0.0)
}
