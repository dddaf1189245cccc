/*
 * Pairs a MapMode with an alternative flag, compared by value.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode

internal data class MapParams(
    val mode: MapMode,
    val alternative: Boolean
)
