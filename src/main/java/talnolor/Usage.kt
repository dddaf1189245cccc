/*
 * Serializable record of locations, return-to locations, a time range, distance in meters and
 * duration in seconds; every field is optional and defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Usage")
data class Usage(
    val currentLocation: Location3? = null,
    val startLocation: Location3? = null,
    val endLocation: Location3? = null,
    val returnToLocations: List<Location3>? = null,
    val timeRange: TimeRange? = null,
    val distanceInMeter: Int? = null,
    val durationInSeconds: Int? = null
)
