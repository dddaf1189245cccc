/*
 * Pairs map location parameters with a marker style configuration as one value.
 */
package talnolor

import de.talnolor.maps.LocationParams
import de.talnolor.model.MapMarkerStyleConfig

data class LocationWithStyle(
    val location: LocationParams,
    val style: MapMarkerStyleConfig
)
