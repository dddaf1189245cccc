/*
 * Converts a Location into a TrmLocation holding its geoPoint and the given type.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.trm.TrmLocation
import de.talnolor.trm.TrmLocationType

fun Location.toTrmLocation(type: TrmLocationType): TrmLocation {
    return TrmLocation(
        geoPoint,
        type
    )
}
