package talnolor

/** A position of the device as the navigation gets it: when, where and heading where. */
data class MapPosition(
    val time: Long,
    val latitude: Double,
    val longitude: Double,
    val bearing: Float?,
) {
    val coordinate: GeoCoordinate get() = GeoCoordinate(latitude, longitude)
}
