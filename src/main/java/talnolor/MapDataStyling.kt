/*
 * Map data styling: a highlight flag and a location parameter type, defaulting to NORMAL.
 */
package talnolor

import de.talnolor.maps.LocationParamsType

data class MapDataStyling(
    val highlighted: Boolean = false,
    val locationParamsType: LocationParamsType = LocationParamsType.NORMAL
)
