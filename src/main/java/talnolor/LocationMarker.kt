/*
 * Map marker data: a location, its params, zoom and flags, where only isHighlighted can change.
 */
package talnolor

import de.talnolor.maps.LocationParams
import de.talnolor.model.Location

class LocationMarker(
    val location: Location,
    val locationParams: LocationParams?,
    val isPrimary: Boolean,
    var isHighlighted: Boolean,
    val zoom: Float,
    val mIsClickable: Boolean
)
