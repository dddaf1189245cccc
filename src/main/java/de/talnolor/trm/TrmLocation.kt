/*
 * Pairs an optional coordinate with the location type it represents.
 */
package de.talnolor.trm

import de.talnolor.model.GeoPoint
import de.talnolor.proguard.Keep

@Keep
data class TrmLocation(
    val coordinates: GeoPoint?,
    val type: TrmLocationType
)
