package de.talnolor.maps.data

import de.talnolor.maps.LocationParams
import de.talnolor.maps.MapShape

/**
 * Content that the map adds and removes as one: shapes and location markers.
 */
data class MapData(
    val mapShapes: List<MapShape>,
    val locations: List<LocationParams>,
)
